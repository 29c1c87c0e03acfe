package cn.ixletro.dig.ui.view;

import android.support.v4.view.ViewPager;

/**
 * Moves the indicator and selects the tab as the bound pager turns, then passes each event on to
 * the listener given to bindViewPager, if any.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final ScrollWithIndicatorView view;

	PageChangeListener(ScrollWithIndicatorView view) {
		this.view = view;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		view.updateIndicatorOffset(position, positionOffset, true, false);
		if (view.pageChangeListener != null) {
			view.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		ScrollWithIndicatorView.accessSelectTab(view, position, true);
		if (view.pageChangeListener != null) {
			view.pageChangeListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (view.pageChangeListener != null) {
			view.pageChangeListener.onPageScrollStateChanged(state);
		}
	}
}
