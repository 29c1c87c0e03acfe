/*
 * Stores each reported count as the activity's pendingState, which the scroll click listener uses
 * as a downward scroll distance.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.OnCountChangedListener;

/**
 * 滚动状态变化
 */
class CampaignDetailScrollOffsetListener implements OnCountChangedListener {

	final CampaignDetailActivity activity;
	
	CampaignDetailScrollOffsetListener(CampaignDetailActivity act) {
		activity = act;
	}
	
	@Override
	public void onCountChanged(int count) {
		activity.pendingState = count;
	}
}
