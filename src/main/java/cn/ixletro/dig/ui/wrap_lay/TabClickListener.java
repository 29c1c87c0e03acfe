/*
 * Turns a click on a tab title into moving the owner's pager to that tab's index, and the pager's
 * page selection follows from that move.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final TabbedPagerLay owner;
	final int tabIndex;

	TabClickListener(TabbedPagerLay owner, int tabIndex) {
		super();
		this.owner = owner;
		this.tabIndex = tabIndex;
	}

	public void onClick(View v) {
		owner.pager.setCurrentItem(tabIndex);
	}
}
