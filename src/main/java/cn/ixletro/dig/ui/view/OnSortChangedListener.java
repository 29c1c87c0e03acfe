/*
 * Receives LetterIndexView's filter events: filter cleared, or a letter chosen.
 */
package cn.ixletro.dig.ui.view;

public interface OnSortChangedListener
{
	void onReset();
	void onSelect(String letter);
}
