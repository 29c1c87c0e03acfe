/*
 * Requests a verification code on click and starts the countdown only when sendVerifyCode returns
 * true; on false no countdown runs.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * 获取验证码按钮监听
 */
class BindPhoneGetCodeClickListener implements View.OnClickListener {

	final BindPhoneActivity activity;

	BindPhoneGetCodeClickListener(BindPhoneActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		boolean ok = activity.sendVerifyCode();
		if (ok) {
			activity.verifyCodeView.startCountdown();
		}
	}
}
