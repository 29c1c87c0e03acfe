/*
 * Loads the campaign detail for its screen: loading view first, then on failure a toast and error
 * view, and on success the data is stored on the activity before the page is rendered.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.ActivityDetail;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * 加载活动回调
 */
class CampaignDetailLoadCallback implements DataListener {

	final CampaignDetailActivity activity;

	CampaignDetailLoadCallback(CampaignDetailActivity act) {
		activity = act;
	}

	@Override
	public void onStart() {
		activity.showLoadingView();
	}

	@Override
	public void onFail(DataFail fail) {
		if (!activity.isFinishing()) {
			Result.toastMsgByErrorCode(fail);
			activity.showErrorView();
		}
	}

	@Override
	public void onSuccess(DataSuccess success) {
		if (!activity.isFinishing()) {
			// A null result turns on the empty view, yet renderCampaign still runs afterwards, so
			// it is called with a null detail.
			activity.activityDetail = (ActivityDetail) success.data;
			activity.showEmptyView(activity.activityDetail == null);
			activity.renderCampaign();
		}
	}
}
