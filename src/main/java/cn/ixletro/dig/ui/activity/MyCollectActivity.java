/*
 * Shows the user's collected posts in a paged PostAdapter list loaded through
 * SocialCollectManager. A COLLECT_POST broadcast keeps the list current. A new collection reloads
 * the whole list. A removed one drops just that post, matched by a SocialPost built from the
 * broadcast id, with no reload. A change of account closes the screen.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.logic.api.SocialCollectManager;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;
import cn.ixletro.dig.ui.adapter.PostAdapter;

/**
 * 我的收藏
 */
public class MyCollectActivity extends BaseListActivity {
	private SocialCollectManager collectLogic;// 逻辑
	private PostAdapter collectAdapter;// 适配器

	@Override
	public void registerActions(IntentFilter intentFilter) {
		intentFilter.addAction("cn.ixletro.dig.action.COLLECT_POST");
	}

	@Override
	public void onBroadcast(String action, Bundle bundle) {
		if ("cn.ixletro.dig.action.COLLECT_POST".equals(action)) {
			if (bundle != null) {
				// A missing "collected" key reads as false and is treated as an uncollect.
				if (bundle.getBoolean("collected", false)) {
					// 收藏
					loadData(true);
				} else {
					// 取消收藏
					String collect_origin_id = bundle.getString("collect_origin_id");
					// An empty or missing id leaves the list untouched.
					if (!TextUtils.isEmpty(collect_origin_id)) {
						collectAdapter.removeItem(new SocialPost(collect_origin_id), listView);
					}
				}
			}
		}
	}

	@Override
	public void initTitle() {
		TextView title = (TextView) findViewById(R.id.ctitle);
		title.setText(R.string.my_collect);
	}

	/**
	 * 第一次加载数据或者刷新数据
	 * 
	 * @param refresh
	 */
	@Override
	protected void loadData(boolean refresh) {
		// Created on the first load and reused for later pages.
		if (collectLogic == null) {
			collectLogic = new SocialCollectManager();
		}
		collectLogic.loadPostCollections(this, getPageIndex(refresh), dataListener);
	}

	@Override
	protected ListStateAdapter createAdapter() {
		return collectAdapter = new PostAdapter(this);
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
		finish();
	}

	@Override
	public int getLayoutId() {
		return R.layout.title_list_no_header;
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.back).setVisibility(View.GONE);
	}

}
