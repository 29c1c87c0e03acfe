/*
 * Login screen that checks the typed account and password, builds a LoginForm holding the account
 * and the hashMd5 result of the password, and sends it through a lazily created UserManager.
 * Third-party login goes through a ShareHelper created in initData, which looks up the chosen
 * platform and asks for its user info. loginWithPlatform sends a Platform through the same
 * UserManager. Password and platform logins report to the same loginCallback, so both end in one
 * result handler.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.logic.ShareHelper;
import cn.ixletro.dig.logic.api.LoginForm;
import cn.ixletro.dig.logic.api.ResultListener;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.view.ThirdLoginLay;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.UiHelper;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/** 输入的用户名 */
	private EditText usernameInput;
	/** 输入的密码 */
	private EditText passwordInput;
	/** 第三方登录数据回调 */
	private ResultListener loginCallback = new LoginResultCallback(this);
	/** 登录方法 */
	private ShareHelper loginPresenter;
	/** 登录请求 */
	private UserManager loginRequest;

	@Override
	public boolean hasTitleBar() {
		return true;
	}

	@Override
	public void initViews() {
		setTitleBarColor(getResources().getColor(R.color.basic_white));
		((TextView) findViewById(R.id.txt_title)).setText(R.string.login);
		// 点击登录
		View loginButton = findViewById(R.id.btn_login);
		UiHelper.clearClickListener(loginButton);
		loginButton.setOnClickListener(this);
		// 点击忘记密码
		View forgetPwdView = findViewById(R.id.view_login_forget_pwd);
		UiHelper.clearClickListener(forgetPwdView);
		forgetPwdView.setOnClickListener(this);
		// 第三方登录
		ThirdLoginLay thirdLoginLay = (ThirdLoginLay) findViewById(R.id.third_login_lay);
		thirdLoginLay.setOnThirdLoginClickListener(new LoginViewListener(this));
		// 用户名和密码
		usernameInput = (EditText) findViewById(R.id.edt_login_account);
		passwordInput = (EditText) findViewById(R.id.edt_login_pwd);
		// 点击注册
		UiHelper.setClickListener(findViewById(R.id.txt_register), this);
	}

	@Override
	public void initData() {
		// A non-empty saved account is written into the account box and focus moves to the
		// password field, since only the password is left to type; with nothing saved, both fields
		// start empty.
		String dbAccount = AppSettings.getSavedAccount();
		if (!TextUtils.isEmpty(dbAccount)) {
			usernameInput.setText(dbAccount);
			passwordInput.requestFocus();// 密码输入框获取焦点
		}
		// 初始化第三方登录
		initLoginPresenter();
	}

	@Override
	public void hideTitleProgress() {
		// On this screen the back-button container is hidden.
		findViewById(R.id.lay_back_wrap).setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public int getLayoutId() {
		return R.layout.title_login;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_register:
			ActivityRouter.getInstance().openRegister(this);
			break;
		case R.id.btn_login:
			// buildLoginInfo returns null when validation fails, and doLogin then does nothing, so
			// an invalid form never reaches UserManager.
			this.doLogin(this.buildLoginInfo());
			break;
		case R.id.view_login_forget_pwd:
			ActivityRouter.getInstance().openForgetPwd(this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// loginPresenter is only created in initData, so it can still be null here; any loading
		// indicator it shows is dismissed when the screen leaves the foreground.
		if (loginPresenter != null) {
			loginPresenter.dismissLoading();
		}
	}

	@Override
	public void onAccountChanged() {
	}

	private LoginForm buildLoginInfo() {
		LoginForm login = null;
		String account = usernameInput.getText().toString();
		String password = passwordInput.getText().toString();
		// && short-circuits: with an empty account only the account message is shown and the
		// password is not checked. The form holds the account as typed and the result of hashMd5
		// on the password, never the raw password text.
		if (isUsernameValid(account) && isPasswordValid(password)) {
			login = new LoginForm();
			login.account = account;
			login.password = FormatUtils.hashMd5(password);
		}
		return login;
	}

	private void doLogin(LoginForm loginInfo) {
		if (loginInfo != null) {
			this.ensureLoginRequest();
			loginRequest.login(this, loginInfo, loginCallback);
		}
	}

	void loginWithPlatform(Platform platform) {
		// A null platform is ignored; otherwise the same UserManager and loginCallback as password
		// login are used.
		if (platform != null) {
			this.ensureLoginRequest();
			loginRequest.thirdLogin(this, platform, loginCallback);
		}
	}

	private boolean isUsernameValid(String username) {
		boolean result = true;
		if (TextUtils.isEmpty(username)) {
			UiHelper.showMessageRes(R.string.err_tip_no_email);
			result = false;
		}
		return result;
	}

	private boolean isPasswordValid(String password) {
		boolean result = true;
		if (TextUtils.isEmpty(password)) {
			result = false;
			UiHelper.showMessageRes(R.string.err_tip_no_pwd);
		} else {
			// Spaces are stripped only for the length check; buildLoginInfo still hashes the text
			// as typed. Example: "ab cd ef" is 8 characters but counts as 6 and passes.
			password = password.replaceAll(" ", "");
			// The two bounds cannot both fail, so at most one length message appears; 6 to 16
			// characters pass, while 5 or 17 are rejected.
			if (password.length() < 6) {
				result = false;
				UiHelper.showMessageRes(R.string.err_tip_pwd_short);
			}
			if (password.length() > 16) {
				result = false;
				UiHelper.showMessageRes(R.string.err_tip_pwd_long);
			}
		}
		return result;
	}

	private void ensureLoginRequest() {
		// One UserManager is created on first use and reused by both login paths.
		if (loginRequest == null) {
			loginRequest = new UserManager();
		}
	}

	@Override
	public void finish() {
		// The soft keyboard tied to the account field is hidden before the activity finishes.
		hideKeyboard();
		super.finish();
	}

	final void hideKeyboard() {
		UiHelper.hideKeyboard(this, usernameInput);
	}

	/*******************************************************************************
	 * 三方登陆
	 *******************************************************************************/
	private void initLoginPresenter() {
		// Must run before any loginWith* method, because those dereference loginPresenter without
		// a null check.
		loginPresenter = new LoginPlatformAuthListener(this, this);
	}

	final void showLoginDialog() {
		// Opens the social hot post page through ActivityRouter.
		ActivityRouter.getInstance().openSocialHotPost(this);
	}

	final void loginWithSinaWeibo() {
		// Each platform method looks up the platform by its NAME constant and asks loginPresenter
		// to ensure its user info; the three methods differ only in that constant.
		Platform platform = loginPresenter.getPlatform(SinaWeibo.NAME);
		loginPresenter.ensureUserInfo(platform);
	}

	final void loginWithQq() {
		Platform platform = loginPresenter.getPlatform(QQ.NAME);
		loginPresenter.ensureUserInfo(platform);
	}

	final void loginWithWechat() {
		Platform platform = loginPresenter.getPlatform(Wechat.NAME);
		loginPresenter.ensureUserInfo(platform);
	}
}
