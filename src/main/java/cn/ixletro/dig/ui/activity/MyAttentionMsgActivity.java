/*
 * Shows paged attention messages as a list of users in a SocialUserAdapter. loadData creates a
 * MessageManager on first use and asks it for the page chosen by getPageIndex, sending results to
 * dataListener. Refresh and account change both reload from the first page. An ATTENTION broadcast
 * of type 1 updates the follow state of one user in the adapter without a reload.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.MessageManager;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;
import cn.ixletro.dig.ui.adapter.SocialUserAdapter;

/**
 * 我的消息，关注
 */
public class MyAttentionMsgActivity extends BaseListActivity {
	private MessageManager attentionLogic;// 逻辑
	private SocialUserAdapter attentionAdapter;// 适配器

	@Override
	protected void initTitle() {
		listView.setRefreshTimeListener(new MyAttentionMsgRefreshListener(this));
		TextView title = (TextView) findViewById(R.id.ctitle);
		title.setText(R.string.msg_attention);
	}

	/**
	 * 第一次加载数据或者刷新数据
	 * 
	 * @param refresh
	 */
	@Override
	protected void loadData(boolean refresh) {
		if (attentionLogic == null) {
			attentionLogic = new MessageManager();
		}
		attentionLogic.loadAttentions(this, getPageIndex(refresh), dataListener);
	}

	@Override
	protected ListStateAdapter createAdapter() {
		// The adapter is also kept in attentionAdapter so broadcasts can reach it later.
		return attentionAdapter = new SocialUserAdapter(this);
	}

	/**
	 * 刷新数据
	 */
	@Override
	public void onRefresh() {
		loadData(true);
	}

	@Override
	public void onAccountChanged() {
		loadData(true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.title_list_no_header;
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.back).setVisibility(View.GONE);
	}

	@Override
	public void registerActions(IntentFilter intentFilter) {
		intentFilter.addAction("cn.ixletro.dig.action.ATTENTION");
	}

	@Override
	public void onBroadcast(String action, Bundle bundle) {
		if ("cn.ixletro.dig.action.ATTENTION".equals(action)) {
			if (bundle != null) {
				int attentionType = bundle.getInt("attention_type");
				// Only type 1 is handled; other types are ignored.
				if (1 == attentionType) {
					String attentionId = bundle
							.getString("attention_id");
					boolean isAttention = bundle
							.getBoolean("attention_status");
					updateAttention(attentionId, isAttention);
				}
			}
		}
	}

	/**
	 * 更新关注状态
	 * 
	 * @param attentionId
	 * @param isAttention
	 */
	private void updateAttention(String attentionId, boolean isAttention) {
		// attentionAdapter is null until createAdapter has run, so a broadcast that arrives
		// earlier is dropped.
		if (attentionAdapter != null) {
			attentionAdapter.updateFollow(attentionId, isAttention);
		}
	}
}
