package cn.ixletro.dig.ui.view;

/**
 * Scrolls the tab strip smoothly to the x given at construction.
 */
class ScrollRunnable implements Runnable {
	final ScrollWithIndicatorView view;
	final int scrollX;

	ScrollRunnable(ScrollWithIndicatorView view, int scrollX) {
		this.view = view;
		this.scrollX = scrollX;
	}

	@Override
	public void run() {
		view.scrollView.smoothScrollTo(scrollX, 0);
	}
}
