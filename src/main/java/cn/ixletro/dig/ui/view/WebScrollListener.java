/*
 * Callback receiving new and old scroll positions of the inner web view.
 */
package cn.ixletro.dig.ui.view;

public interface WebScrollListener {
	public void onWebViewScrolled(int l, int t, int oldl, int oldt);
}
