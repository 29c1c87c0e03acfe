/*
 * Lists recommended group chats page by page. loadData lazily creates the API object and requests
 * the page that getPageIndex(force) chooses, with results going to the inherited dataListener.
 * Pull-to-refresh and account changes both reload with force set.
 */
package cn.ixletro.dig.ui.activity;

import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.GroupChatApi;
import cn.ixletro.dig.ui.adapter.GroupChatAdapter;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;

public class GroupChatRecommend extends BaseListActivity {

	private GroupChatApi groupLogic;

	@Override
	protected void loadData(boolean force) {
		if (groupLogic == null) {
			groupLogic = new GroupChatApi();
		}
		groupLogic.loadRecommendedGroups(getPageIndex(force), dataListener);
	}

	@Override
	protected ListStateAdapter createAdapter() {
		return new GroupChatAdapter(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_group_chat_recommend;
	}

	@Override
	public void onRefresh() {
		loadData(true);
	}

	@Override
	public void onAccountChanged() {
		loadData(true);
	}

	@Override
	protected void initTitle() {
		((TextView) findViewById(R.id.title))
				.setText(R.string.title_group_chat);
	}
}
