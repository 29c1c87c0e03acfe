/*
 * Receives taps on OptionBar's two buttons, passed the bar itself.
 */
package cn.ixletro.dig.ui.view;

public interface OnOptionClickListener {

    void onLeftClick(OptionBar optionBar);
    void onRightClick(OptionBar optionBar);

}
