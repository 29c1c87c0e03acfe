/*
 * A paged list of received rewards in a RewardAdapter, loaded page by page through a lazily
 * created MessageManager. A COMPLETE_INFO broadcast redraws the existing rows without a reload,
 * and a change of account closes the screen.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.MessageManager;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;
import cn.ixletro.dig.ui.adapter.RewardAdapter;

/**
 * 收到的礼物
 */
public class MyRewardListActivity extends BaseListActivity {
	private MessageManager rewardLogic;
	private RewardAdapter rewardAdapter;

	@Override
	public void registerActions(IntentFilter intentFilter) {
		intentFilter.addAction("cn.ixletro.dig.action.COMPLETE_INFO");
	}

	@Override
	public void onBroadcast(String action, Bundle bundle) {
		if ("cn.ixletro.dig.action.COMPLETE_INFO".equals(action)) {
			// rewardAdapter is null until createAdapter has run, so an early broadcast is skipped.
			if (rewardAdapter != null) {
				rewardAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.title_list_no_header;
	}

	@Override
	protected void initTitle() {
		listView.setRefreshTimeListener(new RewardTimeListener(this));
		TextView title = (TextView) findViewById(R.id.ctitle);
		title.setText(R.string.my_rewards);
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onAccountChanged() {
		finish();
	}

	/**
	 * 第一次加载数据或者刷新数据
	 * 
	 * @param refresh
	 */
	@Override
	protected void loadData(boolean refresh) {
		// Created on the first load and reused for later pages.
		if (rewardLogic == null) {
			rewardLogic = new MessageManager();
		}
		rewardLogic.loadAwards(this, getPageIndex(refresh), dataListener);
	}

	@Override
	protected ListStateAdapter createAdapter() {
		return rewardAdapter = new RewardAdapter(this);
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.back).setVisibility(View.GONE);
	}

}
