/*
 * After a load failure, a click asks CampaignInfoListActivity to load its list again.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * 加载失败后点击重新加载第一页
 */
class CampaignErrorRetryListener implements View.OnClickListener {
	final CampaignInfoListActivity activity;

	CampaignErrorRetryListener(CampaignInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// true asks for the first page rather than the next one.
		activity.loadPage(true);
	}
}
