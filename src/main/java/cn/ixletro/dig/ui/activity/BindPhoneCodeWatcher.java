package cn.ixletro.dig.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the code input's clear button while the input holds text, and hides it when it is empty.
 */
class BindPhoneCodeWatcher implements TextWatcher {

	final BindPhoneActivity activity;

	BindPhoneCodeWatcher(BindPhoneActivity act) {
		activity = act;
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
