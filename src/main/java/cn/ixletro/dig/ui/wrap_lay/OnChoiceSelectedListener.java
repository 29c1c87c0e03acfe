/*
 * Receives the chosen value from ChoicePopup, not the row index.
 */
package cn.ixletro.dig.ui.wrap_lay;

public interface OnChoiceSelectedListener {
    void onSelected(int value);
}
