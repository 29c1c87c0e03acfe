/*
 * Click handler that asks ForgetPwdActivity to send a verification code and starts the resend
 * countdown only when that call returns true.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/** 发送验证码 */
class ForgetPwdSubmitListener implements View.OnClickListener {
	final ForgetPwdActivity activity;
	ForgetPwdSubmitListener(ForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean sendSuccess = activity.sendVerifyCode();
		if (sendSuccess) {
			activity.verifyCodeView.startCountdown();
		}
	}
}
