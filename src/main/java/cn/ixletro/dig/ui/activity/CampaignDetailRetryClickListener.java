/*
 * Click handler that forwards any click to the activity's onJoinClick.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * 报名按钮点击
 */
class CampaignDetailRetryClickListener implements View.OnClickListener {

	final CampaignDetailActivity activity;

	CampaignDetailRetryClickListener(CampaignDetailActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.onJoinClick();
	}
}
