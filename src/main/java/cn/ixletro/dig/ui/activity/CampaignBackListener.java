/*
 * Closes the campaign list screen with finish when its back view is clicked, returning to the
 * screen below it.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * 返回
 */
class CampaignBackListener implements View.OnClickListener {
	final CampaignInfoListActivity activity;

	CampaignBackListener(CampaignInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
