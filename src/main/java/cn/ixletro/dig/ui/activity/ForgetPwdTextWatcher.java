package cn.ixletro.dig.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** 验证码输入框的清空按钮: shown while the code input holds text, hidden when it is empty. */
class ForgetPwdTextWatcher implements TextWatcher {
	final ForgetPwdActivity activity;

	ForgetPwdTextWatcher(ForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.sendCodeButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
