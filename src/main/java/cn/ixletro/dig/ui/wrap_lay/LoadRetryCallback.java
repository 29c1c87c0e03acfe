package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.ui.view.OnSortChangedListener;

/**
 * Resetting the filter and picking a letter both reload the themes with refresh set to true.
 */
class LoadRetryCallback implements OnSortChangedListener {

	LoadRetryCallback(ThemeTypeTabLay tab) {
		owner = tab;
	}

	@Override
	public void onReset() {
		ThemeTypeTabLay.loadThemes(owner, true);
	}

	@Override
	public void onSelect(String s) {
		ThemeTypeTabLay.loadThemes(owner, true);
	}

	final ThemeTypeTabLay owner;
}
