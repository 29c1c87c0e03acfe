/*
 * Relays each load event unchanged to the ChooseUserBgActivity methods, so the activity alone
 * decides what start, failure and success do.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/** 背景列表的加载回调, 转给 ChooseUserBgActivity */
class UserBgLoadCallback implements DataListener {

	final ChooseUserBgActivity activity;

	UserBgLoadCallback(ChooseUserBgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// Start goes to onLoadStart, not to a method named onStart.
		activity.onLoadStart();
	}

	@Override
	public void onFail(DataFail fail) {
		activity.onFail(fail);
	}

	@Override
	public void onSuccess(DataSuccess success) {
		activity.onSuccess(success);
	}
}
