package cn.ixletro.dig.ui.wrap_lay;

class PagerChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	final MyAttentionThemePager pager;

	PagerChangeListener(MyAttentionThemePager pager) {
		this.pager = pager;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}


	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * Updates the page indicator for the given position, wrapped to the page count.
	 */
	@Override
	public void onPageSelected(int position) {
		// Maps the page position onto the dot count. With pageCount 3, position 7 gives dot 1.
		// pageCount must not be zero, or the modulo throws ArithmeticException.
		int pos = position % pager.pageCount;
		pager.updateDots(pos);
	}
}
