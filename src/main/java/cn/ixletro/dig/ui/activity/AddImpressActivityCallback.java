/*
 * Drives the add-impression screen through one data request: a loading view on start, then on
 * failure or success the loading is hidden and a toast shown, and success also closes the screen.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * 添加印象 回调
 */
class AddImpressActivityCallback implements DataListener {

	final AddImpressActivity activity;

	AddImpressActivityCallback(AddImpressActivity act) {
		activity = act;
	}

	@Override
	public void onStart() {
		activity.showLoadingView();
	}

	@Override
	public void onFail(DataFail fail) {
		// Skipped once the activity is finishing, so nothing is shown on a screen that is closing.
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
