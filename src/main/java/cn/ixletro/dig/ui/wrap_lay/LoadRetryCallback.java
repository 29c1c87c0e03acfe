package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.ui.view.OnSortChangedListener;

/**
 * Any sort change or reset reloads ThemeTypeTabLay with refresh; the selected value itself is not
 * used.
 */
class LoadRetryCallback implements OnSortChangedListener {

	LoadRetryCallback(ThemeTypeTabLay tab) {
		owner = tab;
	}

	@Override
	public void onReset() {
		owner.loadThemes(true);
	}

	@Override
	public void onSelect(String s) {
		owner.loadThemes(true);
	}

	final ThemeTypeTabLay owner;
}
