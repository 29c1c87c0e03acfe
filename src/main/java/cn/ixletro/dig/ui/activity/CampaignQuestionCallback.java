/*
 * Loads the question for the join screen: loading view first, then on failure a toast and error
 * view, and on success the question is stored on the activity before it is rendered.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.ActivityQuestion;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * 加载问题
 */
class CampaignQuestionCallback implements DataListener {

	final CampaignJoinActivity activity;
	
	CampaignQuestionCallback(CampaignJoinActivity act) {
		activity = act;
	}
	
	@Override
	public void onStart() {
		if (!activity.isFinishing()) {
			activity.showLoadingView();
		}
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
			// Null data turns on the empty view, but renderQuestion is still called afterwards.
			activity.activityQuestion = (ActivityQuestion) success.data;
			activity.showEmptyView(activity.activityQuestion == null);
			activity.renderQuestion();
		}
	}
}
