/*
 * Error-view retry for the theme tab; it reloads plaza posts as a first load.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class ThemeRetryClickListener implements View.OnClickListener {
	final ThemeTabLay owner;

	ThemeRetryClickListener(ThemeTabLay owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.loadThemes(true);
	}
}
