/*
 * Forwards taps on OptionBar's right button to the bar's current listener, doing nothing when no
 * listener is set.
 */
package cn.ixletro.dig.ui.view;

import android.view.View;

/** 右边点击事件 */
class RightClickListener implements View.OnClickListener {

    final OptionBar optionBar;

    RightClickListener(OptionBar optionBar) {
		this.optionBar = optionBar;
	}

	@Override
	public void onClick(View view) {
		if (optionBar.listener != null) {
            optionBar.listener.onRightClick(optionBar);
        }
	}

}
