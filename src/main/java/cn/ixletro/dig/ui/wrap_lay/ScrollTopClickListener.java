package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

/**
 * Scroll-to-top button of the theme tab; it scrolls the float panel back to its top.
 */
class ScrollTopClickListener implements View.OnClickListener {
	final MainTabThemeLay owner;

	ScrollTopClickListener(MainTabThemeLay owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.refreshFloatLay();
	}
}
