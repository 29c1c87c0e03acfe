/*
 * Handles a request started by the campaign result share helper, reaching the result activity
 * through it: a sign-up loading message on start, a toast on failure, and on success a joined
 * toast, an activity-joined broadcast and closing the screen.
 */
package cn.ixletro.dig.ui.activity;

import android.os.Bundle;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.UiHelper;

/**
 * 结果报名回调
 */
class CampaignResultJoinCallback implements DataListener {

	final CampaignResultShareListener share;

	CampaignResultJoinCallback(CampaignResultShareListener sh) {
		share = sh;
	}

	@Override
	public void onStart() {
		if (!share.resultActivity.isFinishing()) {
			share.resultActivity.showLoading(share.resultActivity.getString(R.string.text_loading_sign_up_for_event));
		}
	}

	@Override
	public void onFail(DataFail fail) {
		// Result handlers do nothing once the result activity is finishing.
		if (!share.resultActivity.isFinishing()) {
			share.resultActivity.hideLoading();
			Result.toastMsgByErrorCode(fail);
		}
	}

	@Override
	public void onSuccess(DataSuccess success) {
		if (!share.resultActivity.isFinishing()) {
			share.resultActivity.hideLoading();

			UiHelper.showToastRes(R.string.message_joined, true);

			// 发出最新变更通知
			Bundle bundle = new Bundle();
			// The id is null when no detail has loaded, and the broadcast still goes out with that
			// null id.
			bundle.putString("id_activity", share.resultActivity.activityDetail == null ?
					null : share.resultActivity.activityDetail.id);
			JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.ACTIVITY_JOINED", bundle);

			share.resultActivity.finish();
		}
	}
}
