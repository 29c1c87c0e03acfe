/*
 * Scrolls the detail page down by the offset the scroll-offset listener last stored; zero or
 * negative values do nothing.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * 滚动按钮点击
 */
class CampaignDetailScrollClickListener implements View.OnClickListener {

	final CampaignDetailActivity activity;

	CampaignDetailScrollClickListener(CampaignDetailActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		if (activity.pendingState > 0) {
			activity.scrollView.scrollBy(0, activity.pendingState);
		}
	}
}
