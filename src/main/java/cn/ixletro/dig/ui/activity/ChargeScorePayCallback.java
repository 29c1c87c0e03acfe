/*
 * Handles the pay-info request: at start it shows loading and disables the pay button, re-enables
 * the button when a reply arrives, and starts payment only for valid pay info.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.PayInfo;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * 获取相关的金额时回调
 */
class ChargeScorePayCallback implements DataListener {

	final ChargeScoreActivity activity;
	
	ChargeScorePayCallback(ChargeScoreActivity act) {
		activity = act;
	}

	@Override
	public void onStart() {
		activity.showLoading(null);
		activity.payButton.setEnabled(false);
	}

	@Override
	public void onFail(DataFail fail) {
		if (!activity.isFinishing()) {
			activity.hideLoading();
			activity.payButton.setEnabled(true);
			Result.toastMsgByErrorCode(fail);
		}
	}

	@Override
	public void onSuccess(DataSuccess success) {
		if (!activity.isFinishing()) {
			activity.hideLoading();
			activity.payButton.setEnabled(true);
			
			// Data that is not PayInfo, or PayInfo failing isDataValid, ends in a toast with error
			// code -1 and an empty message; invalid PayInfo is still kept on the activity.
			if (success.data != null && success.data instanceof PayInfo) {
				activity.payInfo = (PayInfo) success.data;
				if (activity.payInfo.isDataValid()) {
					Result.toastMsgBySuccess(success);
					activity.startPay();
					return;
				}
			}
			
			Result.toastMsgByErrorCode(-1, "");
		}
	}
}
