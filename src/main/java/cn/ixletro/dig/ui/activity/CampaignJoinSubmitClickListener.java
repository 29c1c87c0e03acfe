/*
 * Click handler that asks the join screen to load its question through loadQuestion.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * 加载问题
 */
class CampaignJoinSubmitClickListener implements View.OnClickListener {

	final CampaignJoinActivity activity;
	
	CampaignJoinSubmitClickListener(CampaignJoinActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.loadQuestion();
	}
}
