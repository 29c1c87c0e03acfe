/*
 * Closes the join screen and then, when both a result and the loaded question exist, opens the
 * campaign result screen for the question's activity; otherwise it only closes.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.model.ActivityResult;
import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * 跳转结果关闭
 */
class CampaignResultCloseClickListener implements View.OnClickListener {
	
	final CampaignJoinActivity activity;
	final ActivityResult result;
	
	CampaignResultCloseClickListener(CampaignJoinActivity act, ActivityResult result) {
		activity = act;
		this.result = result;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		
		if (result != null && activity.activityQuestion != null) {
			ActivityRouter.getInstance().openCampaignResult(activity, result, 
					activity.activityQuestion.activity);
		}
	}
}
