/*
 * Click handler that empties the verification-code input of the bind-phone screen.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * 清空输入框
 */
class BindPhoneClearClickListener implements View.OnClickListener {

	final BindPhoneActivity activity;

	BindPhoneClearClickListener(BindPhoneActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.codeInput.setText("");
	}
}
