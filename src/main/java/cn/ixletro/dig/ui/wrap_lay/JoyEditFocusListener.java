/*
 * Passes every focus change to the container's onTitleFocusChanged, together with the edit text
 * this listener was built with and the new focus state.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.ui.view.JoyEditText;

class JoyEditFocusListener implements View.OnFocusChangeListener {
	final LongPostContainerLay container;
	final JoyEditText editText;

	JoyEditFocusListener(LongPostContainerLay container, JoyEditText editText) {
		super();
		this.container = container;
		this.editText = editText;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		container.onTitleFocusChanged(editText, hasFocus);
	}
}
