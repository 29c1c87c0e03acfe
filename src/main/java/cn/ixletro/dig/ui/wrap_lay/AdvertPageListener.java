/*
 * Keeps the advert dots in step with the pager by reducing each selected position modulo the
 * owner's page count and passing the result to the owner's indicator.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.support.v4.view.ViewPager;

class AdvertPageListener implements ViewPager.OnPageChangeListener {
	final AdvertPagerLay owner;

	AdvertPageListener(final AdvertPagerLay owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
	}

	/**
	 * With 4 adverts, a looping pager position of 6 lights dot 2.
	 */
	@Override
	public void onPageSelected(final int position) {
		// 更新对应的Dot
		owner.indicatorLay.selectDot(position % owner.pageCount);
	}
}
