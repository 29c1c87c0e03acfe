/*
 * Stores the current wall-clock time as the theme tab's refresh time. forceRefresh reads it back
 * for its five-minute check.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.AppSettings;

class ThemeRefreshTimeListener implements RefreshTimeListener {
	final ThemeTabLay owner;

	ThemeRefreshTimeListener(ThemeTabLay owner) {
		this.owner = owner;
	}

	@Override
	public void onRefreshTime() {
		AppSettings.setThemeTabRefreshTime(System.currentTimeMillis());
	}
}
