/*
 * When run, scrolls scrollView to its bottom; fullScroll(FOCUS_DOWN) also moves focus to the
 * bottom-most focusable view.
 */
package cn.ixletro.dig.util;

import android.widget.ScrollView;

final class ScrollToBottomRunnable implements Runnable {
	final ScrollView scrollView;
	
	ScrollToBottomRunnable(ScrollView sv) {
		scrollView = sv;
	}
	
	public void run() {  
		scrollView.fullScroll(ScrollView.FOCUS_DOWN);  
    }
}
