/*
 * Drives the add-or-edit contact screen through one data request: it shows a loading view on
 * start, then on failure or success hides it and toasts the outcome, and only success closes the
 * screen.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * 添加或编辑收货人信息 回调
 */
class AddOrEditPayContactsCallback implements DataListener {

	final AddOrEditPayContactsActivity activity;

	AddOrEditPayContactsCallback(AddOrEditPayContactsActivity act) {
		activity = act;
	}

	@Override
	public void onStart() {
		activity.showLoadingView();
	}

	@Override
	public void onFail(DataFail fail) {
		// Both result handlers do nothing once the activity is finishing.
		if (!activity.isFinishing()) {
			activity.hideLoading();
			Result.toastMsgByErrorCode(fail);
		}
	}

	@Override
	public void onSuccess(DataSuccess success) {
		if (!activity.isFinishing()) {
			activity.hideLoading();
			Result.toastMsgBySuccess(success);
			activity.finish();
		}
	}
}
