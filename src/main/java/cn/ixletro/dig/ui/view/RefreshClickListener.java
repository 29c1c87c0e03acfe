/*
 * Spins a JoyRefreshBtn's icon and then forwards the click to the wrapped listener, which is
 * called unconditionally and so must not be null.
 */
package cn.ixletro.dig.ui.view;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final JoyRefreshBtn button;
	final View.OnClickListener listener;

	RefreshClickListener(JoyRefreshBtn button, View.OnClickListener listener) {
		this.button = button;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		button.icon.startAnimation(button.spinAnimation);
		listener.onClick(v);
	}
}
