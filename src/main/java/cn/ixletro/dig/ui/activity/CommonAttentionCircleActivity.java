/*
 * Loads themes from ThemeService.loadSameAttentionThemes for the user id given in the intent and
 * shows them with a SocialThemeAdapter, using BaseListActivity's list handling. Results go to the
 * inherited dataListener. ATTENTION and SEND_FLOWER broadcasts change the adapter in place instead
 * of reloading.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;
import cn.ixletro.dig.ui.adapter.SocialThemeAdapter;

public class CommonAttentionCircleActivity extends BaseListActivity {

	@Override
	protected int getPageSize() {

		// The largest int is the page size and 1 is the first page, and loadData sends no paging
		// values to the service.
		return Integer.MAX_VALUE;
	}

	@Override
	protected int getFirstPage() {
		return 1;
	}

	@Override
	public void registerActions(IntentFilter filter) {
		filter.addAction("cn.ixletro.dig.action.ATTENTION");
		filter.addAction("cn.ixletro.dig.action.SEND_FLOWER");
	}

	@Override
	public void onBroadcast(String action, Bundle extras) {
		if ("cn.ixletro.dig.action.ATTENTION".equals(action)) {
			if (extras != null) {
				final int type = extras.getInt("attention_type");
				final boolean attention = extras.getBoolean("attention_status");
				// Only type 2 events with attention_status false reach addTheme, which calls
				// removeItem on the adapter with a SocialTheme built from that id.
				if (2 == type) {
					if (!attention)
						addTheme(extras.getString("attention_id"));
				}
			}
		} else if ("cn.ixletro.dig.action.SEND_FLOWER".equals(action)) {
			if (extras != null) {
				// The theme id from the flower event goes to onThemeFlovered.
				removeTheme(extras.getString("send_flower_theme_id"));
			}
		}
	}

	private void addTheme(String id) {
		if (themeAdapter != null)
			themeAdapter.removeItem(new SocialTheme(id), listView);
	}

	private void removeTheme(String id) {
		if (themeAdapter != null)
			themeAdapter.onThemeFlovered(id);
	}

	private String userId;
	private ThemeService attentionLogic;
	private SocialThemeAdapter themeAdapter;

	@Override
	protected void loadData(boolean isFirst) {
		// The service is created on first use. isFirst is not used, so every load fetches the
		// whole list again.
		if (attentionLogic == null)
			attentionLogic = new ThemeService();
		attentionLogic.loadSameAttentionThemes(userId, dataListener);
	}

	@Override
	protected ListStateAdapter createAdapter() {
		themeAdapter = new SocialThemeAdapter(this);
		return themeAdapter;
	}

	@Override
	public int getLayoutId() {
		return R.layout.comment_v3;
	}

	@Override
	public boolean parseIntent() {
		userId = getIntent().getStringExtra("userId");
		// Without a user id the screen finishes at once and returns false.
		if (TextUtils.isEmpty(userId)) {
			finish();
			return false;
		} else
			return true;
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.empty).setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
		loadData(true);
	}

	@Override
	public void onAccountChanged() {
		// Any account change closes the screen.
		finish();

	}

	@Override
	public void initTitle() {
		setTitleBarColor(-1);
		((TextView) findViewById(R.id.title_tv)).setText(R.string.title_commen_attention_circle);
	}

}
