/*
 * Drives the batch subscribe request's screen state: a loading dialog while it runs, then either a
 * toast with the error, or a SUBSCRIBE broadcast so the subscription list reloads, followed by
 * finishWithSubscribe.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Once the chosen tags are subscribed, the subscription list is told to reload and the page
 * closes.
 */
class BatchSubscribeListener implements DataListener {

	final SubscribeCenterActivity activity;

	BatchSubscribeListener(SubscribeCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showLoading(null);
	}

	@Override
	public void onFail(DataFail fail) {
		// A result that arrives after the page began finishing is dropped, so nothing touches a
		// closing screen.
		if (!activity.isFinishing()) {
			activity.hideLoading();
			Result.toastMsgByErrorCode(fail);
		}
	}

	@Override
	public void onSuccess(DataSuccess success) {
		if (!activity.isFinishing()) {
			activity.hideLoading();
			activity.sendBroadcastAction("cn.ixletro.dig.action.SUBSCRIBE", null);
			activity.finishWithSubscribe();
		}
	}
}
