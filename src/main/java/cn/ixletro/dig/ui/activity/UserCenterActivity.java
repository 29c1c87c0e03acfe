/*
 * Shows the user center, built in code as a UserCenterLay by createContentView, so both layout ids
 * are 0 and initViews and initData have nothing to do. The page is shown on every resume and
 * account change, and refreshed once the activity is destroyed.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.ui.wrap_lay.UserCenterLay;

public class UserCenterActivity extends BaseActivity {
	private UserCenterLay userCenterView;

	@Override
	public View createContentView() {
		userCenterView = new UserCenterLay(this);
		return userCenterView;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onAccountChanged() {
		userCenterView.showPage();
	}

	@Override
	public int getLayoutId() {
		return 0;
	}

	@Override
	public void initViews() {
	}

	@Override
	public int getContentLayoutId() {
		return 0;
	}

	@Override
	public void initData() {
	}

	@Override
	public void hideTitleProgress() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy has completed.
		userCenterView.refresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		userCenterView.showPage();
	}

}
