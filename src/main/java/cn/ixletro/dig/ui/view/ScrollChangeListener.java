/*
 * Callback receiving new and old horizontal and vertical scroll positions.
 */
package cn.ixletro.dig.ui.view;

public interface ScrollChangeListener {
	public void onScrollChanged(int l, int t, int oldl, int oldt);
}
