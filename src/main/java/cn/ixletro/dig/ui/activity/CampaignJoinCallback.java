/*
 * Checks whether the user already joined a campaign before answering: loading view first, errors
 * become a toast and error view, and on success either the screen closes with a notice or the
 * answer is submitted.
 */
package cn.ixletro.dig.ui.activity;

import android.os.Bundle;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ActivityObj;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.UiHelper;

/**
 * 检测是否已参与
 */
class CampaignJoinCallback implements DataListener {

	final CampaignJoinActivity activity;
	
	CampaignJoinCallback(CampaignJoinActivity act) {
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
			// Only a JoinObj whose isJoin equals 1 counts as joined; null data, another type or
			// any other value falls through to submitAnswer.
			if (success.data != null && success.data instanceof ActivityObj.JoinObj && 
					1 == ((ActivityObj.JoinObj)success.data).isJoin) {
				
				// 发出最新变更通知
				Bundle bundle = new Bundle();
				// Sends the same activity-joined broadcast as after sign-up, carrying this
				// campaign's id.
				bundle.putString("id_activity", activity.activityId);
				JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.ACTIVITY_JOINED", bundle);
				
				UiHelper.showMessageRes(R.string.message_joined_cant_repeat);
				activity.finish();
			} else {
				activity.submitAnswer();
			}
		}
	}
}
