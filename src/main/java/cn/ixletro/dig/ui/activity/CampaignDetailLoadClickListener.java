/*
 * Click handler that starts loading the campaign again through the activity's loadCampaign.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * 重试
 */
class CampaignDetailLoadClickListener implements View.OnClickListener {

	final CampaignDetailActivity activity;
	
	CampaignDetailLoadClickListener(CampaignDetailActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.loadCampaign();
	}
}
