/*
 * When run, selects the last row of listView; an empty list gives position -1.
 */
package cn.ixletro.dig.util;

import android.widget.ListView;

final class ListScrollToBottomRunnable implements Runnable {

	final ListView listView;
	
	ListScrollToBottomRunnable(ListView lv) {
		listView = lv;
	}
	
	public void run() {  
		listView.setSelection(listView.getCount() - 1);			
    }
}
