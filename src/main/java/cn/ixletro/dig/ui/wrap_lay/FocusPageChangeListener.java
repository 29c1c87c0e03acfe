/*
 * Pager listener that acts only on page selection; the scroll callbacks are left empty.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import cn.ixletro.dig.data.model.SocialFocus;

import java.util.ArrayList;
import java.util.List;

/**
 * Lights the dot and shows the title of the focus picture paged to.
 */
class FocusPageChangeListener implements ViewPager.OnPageChangeListener {
	final AddAttentionFocusLay lay;
	final int size;
	final List<SocialFocus> focusList;
	final ArrayList<ImageView> dots;

	FocusPageChangeListener(AddAttentionFocusLay lay, int size, List<SocialFocus> focusList, ArrayList<ImageView> dots) {
		this.lay = lay;
		this.size = size;
		this.focusList = focusList;
		this.dots = dots;
	}

	@Override
	public void onPageSelected(int position) {
		// position % size maps a pager position onto the list, so size must be positive and no
		// larger than the list; with size 3, position 7 picks item 1.
		lay.updateDots(position, focusList.get(position % size), dots);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
