/*
 * Callback receiving page load progress with a completion flag, and page titles.
 */
package cn.ixletro.dig.ui.view;

public interface WebLoadListener {
	public void onProgressChanged(int progress, boolean complete);

	public void onTitleReceived(String title);
}
