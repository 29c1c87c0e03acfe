/*
 * A settings screen whose login, account, notification, privacy, about, help and logout rows each
 * open their target page through the activity router. The logout row shows only while the session
 * reports a logged-in user. Its visibility is set in initData and set again in onResume, so coming
 * back from the login or user-center page shows the current state. updateLogoutVisibility reads
 * logoutRow, so initViews must have looked it up first.
 */
package cn.ixletro.dig.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.logic.UserSession;

public class AllUserSettingActivity extends BaseActivity implements View.OnClickListener {

	
	
	/**
	 * These rows are found in initViews. All seven use this activity as their click listener, and
	 * onClick tells them apart by view id.
	 */
	View loginRow;
	View accountRow;
	View notifyRow;
	View privacyRow;
	View aboutRow;
	View helpRow;
	View logoutRow;

	@Override
	public int getLayoutId() {
		return R.layout.title_activity_display;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_setting_list;
	}

	@Override
	public void initViews() {
		((TextView) findViewById(R.id.title)).setText(R.string.personal_tab_settings);
		findViewById(R.id.btn_back).setOnClickListener(new SettingsBackListener(this));

		loginRow = findViewById(R.id.settings_row_login);
		accountRow = findViewById(R.id.settings_row_account);
		notifyRow = findViewById(R.id.settings_row_notify);
		privacyRow = findViewById(R.id.settings_row_privacy);
		aboutRow = findViewById(R.id.settings_row_about);
		helpRow = findViewById(R.id.settings_row_help);
		logoutRow = findViewById(R.id.settings_row_logout);

		loginRow.setOnClickListener(this);
		accountRow.setOnClickListener(this);
		notifyRow.setOnClickListener(this);
		privacyRow.setOnClickListener(this);
		aboutRow.setOnClickListener(this);
		helpRow.setOnClickListener(this);
		logoutRow.setOnClickListener(this);

	}

	@Override
	public void initData() {
		updateLogoutVisibility();
	}

	private void updateLogoutVisibility() {
		if (UserSession.getInstance().isLoggedIn()) {
			logoutRow.setVisibility(View.VISIBLE);
		} else {
			logoutRow.setVisibility(View.GONE);
		}
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.empty_view).setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onAccountChanged() {

	}

	@Override
	public void onClick(View view) {

		int id = view.getId();
		switch (id) {
			case R.id.settings_row_login:
				toggleLogin();
				break;
			case R.id.settings_row_account:
				ActivityRouter.getInstance().openUserManager(this);
				break;
			case R.id.settings_row_notify:
				ActivityRouter.getInstance().openUserCommonSetting(this);
				break;
			case R.id.settings_row_privacy:
				ActivityRouter.getInstance().openSettingOther(this);
				break;
			case R.id.settings_row_about:
				ActivityRouter.getInstance().openAbout(this);
				break;
			case R.id.settings_row_help:
				ActivityRouter.getInstance().openWeb(this, "http://help.example/Help.html", getString(R.string.help));
				break;
			// The session is ended only when someone is logged in, but the row is hidden either
			// way. It stays hidden until onResume finds a logged-in user again.
			case R.id.settings_row_logout:
				if (UserSession.getInstance().isLoggedIn()) {
					UserSession.getInstance().logout(true);
				}
				logoutRow.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	/**
	 * The login row does double duty: a logged-in user goes to the user center, and anyone else
	 * gets the login page with no extra arguments.
	 */
	private void toggleLogin() {
		if (UserSession.getInstance().isLoggedIn()) {
			ActivityRouter.getInstance().openUserCenter(this);
		} else {
			ActivityRouter.getInstance().openLogin((Bundle) null);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateLogoutVisibility();
	}
}
