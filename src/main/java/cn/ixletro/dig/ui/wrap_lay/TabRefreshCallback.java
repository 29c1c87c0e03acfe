/*
 * Stores the current wall-clock time in milliseconds as its tab's last refresh time, which
 * TabbedPagerLay later compares against a five-minute limit.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.AppSettings;

class TabRefreshCallback implements cn.ixletro.dig.ui.wrap_lay.RefreshTimeListener {
	final TabbedPagerLay owner;
	final int tabIndex;

	TabRefreshCallback(TabbedPagerLay owner, int tabIndex) {
		super();
		this.owner = owner;
		this.tabIndex = tabIndex;
	}

	@Override
	public void onRefreshTime() {
		AppSettings.setRefreshTime(tabIndex, System.currentTimeMillis());
	}
}
