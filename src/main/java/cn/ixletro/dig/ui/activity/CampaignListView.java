/*
 * A ListViewFriendly for the campaign list that keeps a reference to the activity showing it.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

/**
 * 活动信息列表
 */
class CampaignListView extends ListViewFriendly {
	final CampaignInfoListActivity activity;

	CampaignListView(CampaignInfoListActivity activity, Context context) {
		// The context goes to the list itself; the activity is only stored.
		super(context);
		this.activity = activity;
	}
}
