/*
 * Callback receiving new and old left and top offsets.
 */
package cn.ixletro.dig.ui.view;

public interface OffsetListener {
	public void onOffsetChanged(int l, int t, int oldl, int oldt);
}
