package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.wrap_lay.RefreshTimeListener;

/**
 * 刷新时间
 */
class CampaignRefreshTimeListener implements RefreshTimeListener {
	final CampaignInfoListActivity activity;

	CampaignRefreshTimeListener(CampaignInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefreshTime() {
		// The campaign list is bound with no saved refresh time, so nothing is recorded.
	}
}
