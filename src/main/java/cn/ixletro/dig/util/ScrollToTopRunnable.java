/*
 * When run, scrolls scrollView to its top; fullScroll(FOCUS_UP) also moves focus to the top-most
 * focusable view.
 */
package cn.ixletro.dig.util;

import android.widget.ScrollView;

final class ScrollToTopRunnable implements Runnable {
	final ScrollView scrollView;
	
	ScrollToTopRunnable(ScrollView sv) {
		scrollView = sv;
	}
	
	public void run() {  
		scrollView.fullScroll(ScrollView.FOCUS_UP);  
    }
}
