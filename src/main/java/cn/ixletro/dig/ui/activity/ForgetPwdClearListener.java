/*
 * Click handler that clears the verification code field of ForgetPwdActivity.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/** 清空输入框 */
class ForgetPwdClearListener implements View.OnClickListener {
	final ForgetPwdActivity activity;
	ForgetPwdClearListener(ForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.codeInput.setText("");
	}
}
