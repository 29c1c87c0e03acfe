/*
 * Hosts a tabbed pager view. parseIntent picks the first tab from the tabIndex extra (default 0),
 * initViews wires the rule button, sets that tab and starts loading, and initData shows the
 * current tab. Flower and attention broadcasts refresh single entries, while pull-to-refresh and
 * account changes refresh every tab and reshow the current one.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.wrap_lay.TabbedPagerLay;
import cn.ixletro.dig.util.UiHelper;

public class HitTopActivity extends BaseActivity {

	private TabbedPagerLay hitTopView;
	private int tabIndex;

	private void refreshHitTop() {
		hitTopView.refreshAll();
		hitTopView.showCurrent();
	}

	@Override
	public void registerActions(IntentFilter intentFilter) {
		intentFilter.addAction("cn.ixletro.dig.action.SEND_FLOWER");
		intentFilter.addAction("cn.ixletro.dig.action.ATTENTION");
	}

	@Override
	public void onBroadcast(String action, Bundle extras) {
		if ("cn.ixletro.dig.action.SEND_FLOWER".equals(action)) {
			if (extras != null) {
				// Refreshes only the entry for the theme id carried by the broadcast.
				String themeId = extras.getString("send_flower_theme_id");
				hitTopView.refresh(themeId);
			}
		} else if ("cn.ixletro.dig.action.ATTENTION".equals(action)) {
			if (extras != null) {
				// Only attention type 2 is handled; the id and the new attention status are passed
				// on for a forced refresh.
				if (2 == extras.getInt("attention_type")) {
					String id = extras.getString("attention_id");
					boolean attention = extras
							.getBoolean("attention_status");
					hitTopView.refreshWithForce(id, attention);
				}
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_hit_top;
	}

	@Override
	public int getContentLayoutId() {
		return 0;
	}

	@Override
	public View createContentView() {
		hitTopView = new TabbedPagerLay(this);
		return hitTopView;
	}

	@Override
	public boolean parseIntent() {
		tabIndex = getIntent().getIntExtra("tabIndex", 0);
		return true;
	}

	@Override
	public void initViews() {
		View btn = findViewById(R.id.lay_hittop_rule);
		UiHelper.clearClickListener(btn);
		// Any existing listener is cleared first, then a debounced one is set so rapid taps do not
		// repeat the action.
		UiHelper.setDebouncedClickListener(btn, new HitTopRuleClickListener(
				HitTopActivity.this));
		hitTopView.setFirstShowTab(tabIndex);
		hitTopView.load(0);
	}

	@Override
	public void initData() {
		hitTopView.showCurrent();
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.lay_back).setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
		refreshHitTop();
	}

	@Override
	public void onAccountChanged() {
		refreshHitTop();
	}
}
