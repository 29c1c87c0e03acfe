/*
 * Lists the users who commended one item, identified by the source id and type in the launching
 * intent. If either value is empty, parseIntent shows an error, finishes and returns false. Pages
 * are fetched through AttentionService with a CommendCallback that is given the refresh flag.
 * Attention broadcasts update the rows already shown.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.data.model.UserAgree;
import cn.ixletro.dig.logic.service.AttentionService;
import cn.ixletro.dig.ui.adapter.UserOperAdapter;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

public class CommendListActivity extends BaseActivity {

	ListViewFriendly listView;
	UserOperAdapter adapter;
	AttentionService attentionService;
	String sourceId;
	String type;

	public void initListView() {
		listView = (ListViewFriendly) findViewById(R.id.mylistview);
		listView.setRefreshListener(new CommendRefreshTimeListener(this), 0);
		listView.getListViewInner().setTipsNoMore(R.string.no_more_data);
		listView.setErrorViewClickListner(new CommendErrorRetryListener(this));
		adapter = new UserOperAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void registerActions(IntentFilter actionFilter) {
		// This subscription makes onBroadcast fire when a user's attention status changes
		// elsewhere, so the rows shown here stay in step.
		actionFilter.addAction("cn.ixletro.dig.action.ATTENTION");
	}

	@Override
	public boolean hasTitleBar() {
		return true;
	}

	@Override
	public void onBroadcast(String action, Bundle extra) {
		// Only attention events with attention_type 1 update rows.
		if ("cn.ixletro.dig.action.ATTENTION".equals(action)) {
			// adapter stays null until initListView runs, so a broadcast before then is ignored.
			if (extra != null && 1 == extra.getInt("attention_type") &&
					adapter != null) {
				String userId = extra.getString("attention_id");
				boolean status = extra.getBoolean("attention_status");
				adapter.updateAttention(userId, status);
			}
		}
	}

	public void loadPage(boolean refresh) {
		ensureService();
		// A refresh sends mode 2 and a load-more sends mode 1. The same refresh flag goes to the
		// callback, so it can tell a reload from an appended page.
		int mode = refresh ? 2 : 1;
		attentionService.load(this, mode, type, sourceId, new CommendCallback(this, refresh));
	}

	@Override
	public int getLayoutId() {
		return R.layout.title_activity_display;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_attention_list;
	}

	@Override
	public boolean parseIntent() {
		boolean isValid = false;
		sourceId = getIntent().getStringExtra(UserAgree.SOURCE_ID);
		type = getIntent().getStringExtra(UserAgree.TYPE);
		isValid = !TextUtils.isEmpty(sourceId) && !TextUtils.isEmpty(type);
		if (!isValid) {
			UiHelper.showMessageRes(R.string.loader_user_type_error);
			finish();
		}
		return isValid;
	}

	@Override
	public void initViews() {
		((TextView) findViewById(R.id.title)).setText(R.string.looked_commends);
		findViewById(R.id.btn_back).setOnClickListener(new CommendBackListener(this));
		initListView();
	}

	@Override
	public void initData() {
		loadPage(true);
	}

	@Override
	public void onRefresh() {
		loadPage(true);
	}

	@Override
	public void onAccountChanged() {
		loadPage(true);
	}

	/**
	 * The service is created lazily, so loadPage works whichever path reaches it first.
	 */
	public void ensureService() {
		if (attentionService == null) {
			attentionService = new AttentionService();
		}
	}
}
