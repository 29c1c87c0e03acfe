/*
 * When run, selects the row at the position fixed at construction, whenever the runnable is
 * executed.
 */
package cn.ixletro.dig.util;

import android.widget.ListView;

final class ListSelectRunnable implements Runnable {

	final ListView listView;
	final int position;
	ListSelectRunnable(ListView lv, int p) {
		listView = lv;
		position = p;
	}
	
	public void run() {  
		listView.setSelection(position);
    }
}
