/*
 * Forwards taps on OptionBar's left button to the bar's current listener, and ignores them when
 * none is set.
 */
package cn.ixletro.dig.ui.view;

import android.view.View;

class LeftClickListener implements View.OnClickListener {

	final OptionBar optionBar;

	LeftClickListener(OptionBar optionBar) {
		this.optionBar = optionBar;
	}

	@Override
	public void onClick(View view) {
		if (optionBar.listener != null) {
			optionBar.listener.onLeftClick(optionBar);
		}
	}

}
