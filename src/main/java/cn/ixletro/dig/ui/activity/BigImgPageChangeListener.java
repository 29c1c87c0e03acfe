/*
 * Keeps the big-image pager in step with the selected page by updating the counter and resetting
 * zoom on that page; scroll callbacks are ignored.
 */
package cn.ixletro.dig.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import image.zoom.widget.view.ZoomPageView;

/**
 * 大图浏览页切换监听
 * 切页时，复原当前页的缩放
 */
class BigImgPageChangeListener implements ViewPager.OnPageChangeListener {

	final BigImgPagerActivity activity;

	BigImgPageChangeListener(BigImgPagerActivity act) {
		activity = act;
	}

	@Override
	public void onPageSelected(int position) {
		activity.updateCounter(position);
		
		// The page is looked up with its position as the view id, so zoom resets only when a page
		// view carries its position as id.
		View v = activity.imagePager.findViewById(position);
		if (v != null && v instanceof ZoomPageView) {
			((ZoomPageView)v).resetZoom();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
