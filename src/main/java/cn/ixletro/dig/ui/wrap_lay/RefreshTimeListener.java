/*
 * One-method callback; the implementation in TabbedPagerLay records the current time for a tab
 * when it fires.
 */
package cn.ixletro.dig.ui.wrap_lay;

public interface RefreshTimeListener {
	public void onRefreshTime();

}
