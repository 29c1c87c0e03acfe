/*
 * Resets a forgotten password by phone: the user enters a phone number, asks for a verification
 * code, then submits the code together with a new password. A click on the reset button reaches
 * onClick, which calls submitReset. submitReset builds a request with buildResetRequest and sends
 * it only when every input passes validation. A single UserManager is created lazily and shared by
 * the code-sending and reset paths, so whichever path runs first creates it.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.view.VerifyCodeView;
import cn.ixletro.dig.ui.wrap_lay.PhoneTextWatcher;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.InputValidator;
import cn.ixletro.dig.util.NetworkUtils;
import cn.ixletro.dig.util.UiHelper;

import c.a.a.e.b_2;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener
{
	EditText codeInput;
	View sendCodeButton;
	VerifyCodeView verifyCodeView;
	private EditText phoneInput;
	private EditText passwordInput;

	private UserManager accountApi;

	@Override
	public boolean hasTitleBar() {
		return true;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.fragment_forget_password;
	}

	final boolean hideKeyboard() {
		return UiHelper.hideKeyboard((Context) this, (View) phoneInput);
	}

	@Override
	public void finish() {
		// Hides the keyboard before the activity closes, using the phone field as the view passed
		// to UiHelper.hideKeyboard.
		hideKeyboard();
		super.finish();
	}

	@Override
	public int getLayoutId() {
		return R.layout.toolbar;
	}

	@Override
	public void initViews() {
		setTitleBarColor(getResources().getColor(R.color.primary_dark));

		((TextView) findViewById(R.id.tv_title)).setText(R.string.forget_password);

		UiHelper.setClickListener(findViewById(R.id.b_reset_password), this);
		phoneInput = (EditText) findViewById(R.id.et_phone);
		codeInput = (EditText) findViewById(R.id.et_code);
		sendCodeButton = findViewById(R.id.send_verify_code);
		passwordInput = (EditText) findViewById(R.id.et_password);

		sendCodeButton.setOnClickListener( //
				new ForgetPwdClearListener(this));

		// Text changes in the code field are watched by a PhoneTextWatcher bound to the send-code
		// button.
		codeInput.addTextChangedListener(new PhoneTextWatcher(sendCodeButton));

		verifyCodeView = (VerifyCodeView) findViewById(R.id.forget_verifycode_view);
		// Any existing click handling is cleared before the submit listener is attached.
		UiHelper.clearClickListener(verifyCodeView);
		verifyCodeView.setOnClickListener( //
				new ForgetPwdSubmitListener(this));
	}

	@Override
	public void initData() {
	}

	/**
	 * Returns false without sending anything when the trimmed phone number fails validation.
	 * Otherwise it sends the code request with the literal "1" argument, and the value returned is
	 * whatever NetworkUtils.isNetworkAvailable reports after the request is issued.
	 */
	final boolean sendVerifyCode() {
		boolean success = false;

		String phone = getPhone();
		if (InputValidator.isValidPhone(phone)) {

			if (accountApi == null) {
				accountApi = new UserManager();
			}
			accountApi.sendPhoneCode(phone, "1",
					new ForgetPwdSilentCallback(this));

			success = NetworkUtils.isNetworkAvailable(JoyApp.getInstance());
		}

		return success;
	}

	private String getPhone() {
		return phoneInput.getText().toString().trim();
	}

	private void submitReset() {
		ensureAccountApi();

		// A null request means some input was invalid; nothing is sent and no message is shown
		// here.
		b_2 request = buildResetRequest();
		if (request != null) {
			accountApi.resetPassword(request, new ForgetPwdCallback(this));
		}
	}

	private void ensureAccountApi() {
		if (accountApi == null) {
			accountApi = new UserManager();
		}
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.ll_loading).setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.b_reset_password:
			submitReset();
			break;

		default:
			break;
		}
	}

	@Override
	public void onAccountChanged() {
	}

	public String getVerifyCode() {
		return codeInput.getText().toString().trim();
	}

	/**
	 * Returns null unless the trimmed phone is valid, the trimmed code is non-empty and the
	 * password passes isValidPassword. The password is not trimmed, so leading or trailing spaces
	 * count toward it. It is passed through FormatUtils.hashMd5 before it is placed in the
	 * request.
	 */
	public b_2 buildResetRequest() {
		ensureAccountApi();

		b_2 params = null;

		String phone = getPhone();
		String code = getVerifyCode();
		String pwd = passwordInput.getText().toString();
		if (InputValidator.isValidPhone(phone)
				&& InputValidator.checkNotEmpty(code)
				&& InputValidator.isValidPassword(pwd)) {
			params = accountApi.buildLoginParams(phone, code,
					FormatUtils.hashMd5(pwd));
		}

		return params;
	}

}
