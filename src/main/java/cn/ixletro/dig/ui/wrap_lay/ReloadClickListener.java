package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

/**
 * Click handler that reloads ThemeTypeTabLay with refresh.
 */
class ReloadClickListener implements android.view.View.OnClickListener {

	ReloadClickListener(ThemeTypeTabLay tab) {
		owner = tab;
	}

	@Override
	public void onClick(View view) {
		owner.loadThemes(true);
	}

	final ThemeTypeTabLay owner;
}
