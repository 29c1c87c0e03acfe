/*
 * Lists either the fans of a user or the users that user follows, chosen by the "is_fans" intent
 * flag, with the target user id taken from "userId". BaseListActivity calls loadData with a
 * refresh flag and getPageIndex turns it into a page number; results go to its shared
 * dataListener. ATTENTION broadcasts update follow buttons in the adapter without reloading.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.ServerApi;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;
import cn.ixletro.dig.ui.adapter.UserFollowAdapter;
import cn.ixletro.dig.util.UiHelper;

public class SocialUserListActivity extends BaseListActivity{
	
	/**
	 * Created in createAdapter; updateAttention checks it for null because a broadcast can arrive
	 * before it exists.
	 */
	private UserFollowAdapter adapter;
	
	private ServerApi logic;
	
	private String userId;
	
	/**
	 * False by default, so a missing "is_fans" extra shows the follow list.
	 */
	private boolean isFans = false;

	@Override
	public int getLayoutId() {
		return R.layout.activity_with_frame_no_title;
	}
	
	@Override
	public void registerActions(IntentFilter intentFilter) {
		intentFilter.addAction("cn.ixletro.dig.action.ATTENTION");
	}

	@Override
	public void onBroadcast(String action, Bundle bundle) {
		if ("cn.ixletro.dig.action.ATTENTION".equals(action)) {
			// Only attention_type 1 is handled; any other type or a null bundle is ignored.
			if (bundle != null && 1 == bundle.getInt("attention_type")) {
				String attentionId = bundle.getString("attention_id");
				boolean isAttentioned = bundle.getBoolean("attention_status");
				updateAttention(attentionId, isAttentioned);
			}
		}
	}

	public void updateAttention(String userId, boolean isAttention) {
		if (adapter != null) {
			adapter.updateFollowState(userId, isAttention);
		}
	}

	/**
	 * Creates the service on first use and asks for the page that getPageIndex derives from
	 * isRefresh.
	 */
	@Override
	protected void loadData(boolean isRefresh) {
		if(logic==null){
			logic = new ServerApi();
		}
		// Fans go to loadFans; otherwise loadFollowers is used, matching the title_follow title
		// set in initTitle.
		if(isFans){
			logic.loadFans(getPageIndex(isRefresh), userId, dataListener);
		}else{
			logic.loadFollowers(getPageIndex(isRefresh), userId, dataListener);
		}
	}

	@Override
	public boolean parseIntent() {
		boolean result = true;
		userId = getIntent().getStringExtra("userId");
		this.isFans = getIntent().getBooleanExtra("is_fans", false);
		// Without a user id nothing can be loaded, so the page shows an error, closes and returns
		// false.
		if(TextUtils.isEmpty(userId)){
			UiHelper.showMessageRes(R.string.error_params);
			this.finish();
			result = false;
		}
		return result;
	}
	
	@Override
	public void hideTitleProgress() {
		View progressView = findViewById(R.id.frame_progressBar);
		progressView.setVisibility(View.GONE);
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
		TextView content = (TextView) this.findViewById(R.id.text_frame);
		content.setText(isFans?R.string.user_fans:R.string.title_follow);
	}

	@Override
	protected ListStateAdapter createAdapter() {
		// The last argument is the opposite of isFans, so it is true for the follow list and false
		// for the fans list.
		adapter = new UserFollowAdapter(this,listView,isFans,userId,!isFans);
		return adapter;
	}

}
