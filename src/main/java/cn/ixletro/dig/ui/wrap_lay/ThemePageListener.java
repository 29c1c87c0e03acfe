/*
 * Maps each selected pager position onto a dot index modulo the owner's page count, so a looping
 * pager with 2 rows lights dot 1 at position 3.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.support.v4.view.ViewPager;

class ThemePageListener implements ViewPager.OnPageChangeListener {
	final ThemePagerLay owner;

	ThemePageListener(ThemePagerLay owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// 更新对应的Dot
		owner.indicatorLay.selectDot(position % owner.pageCount);
	}
}
