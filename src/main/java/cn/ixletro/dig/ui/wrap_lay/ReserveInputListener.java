/*
 * Callbacks from ReserveInputBar: a header tap, a search with the field text, and a reserve button
 * tap.
 */
package cn.ixletro.dig.ui.wrap_lay;

public interface ReserveInputListener {
	void onHeaderClick();

	void onSearch(String content);

	void onReserveClick();
}
