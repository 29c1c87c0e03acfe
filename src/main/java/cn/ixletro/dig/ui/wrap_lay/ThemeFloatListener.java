package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

/**
 * Mirrors the float panel's visibility onto the scroll-to-top button of the theme tab.
 */
class ThemeFloatListener implements FloatVisibleListener {
	final MainTabThemeLay owner;

	ThemeFloatListener(MainTabThemeLay owner) {
		this.owner = owner;
	}

	@Override
	public void onFloatVisibleChanged(boolean visible) {
		// The button only exists after setBottomMargin; changes reported before that are dropped.
		if (owner.scrollTopBtn != null) {
			owner.scrollTopBtn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}
	}
}
