/*
 * Uses a single ThemeTypeTabLay as the whole content, with search and add-theme buttons in the
 * title bar. The list is shown on start, on refresh and on account change. Attention broadcasts of
 * type 2 update one row in place rather than reloading the list.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialThemeAdd;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.wrap_lay.ThemeTypeTabLay;
import cn.ixletro.dig.util.UiHelper;

public class AddAttentionThemeActivity extends BaseActivity implements View.OnClickListener {

	private ThemeTypeTabLay attentionList;

	/**
	 * Any earlier click listener is cleared before this activity becomes the handler, so both
	 * title buttons route through onClick.
	 */
	private void bindClickListener(View v) {
		UiHelper.clearClickListener(v);
		v.setOnClickListener(this);
	}

	@Override
	public boolean hasTitleBar() {
		return true;
	}

	@Override
	public int getLayoutId() {
		return R.layout.title_add_attention;
	}

	@Override
	public int getContentLayoutId() {
		// Returning 0 leaves the content to createContentView.
		return 0;
	}

	@Override
	public View createContentView() {
		// The list is created lazily, so repeated calls return the same instance, which
		// refreshList and onBroadcast rely on.
		if (attentionList == null) {
			attentionList = new ThemeTypeTabLay(this);
		}
		return attentionList;
	}

	@Override
	public void initViews() {

		View searchV = findViewById(R.id.search);
		View addThemeV = findViewById(R.id.add_theme);

		bindClickListener(searchV);
		bindClickListener(addThemeV);

	}

	@Override
	public void initData() {
		refreshList();
	}

	private void refreshList() {
		attentionList.show();
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.pb_loading).setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
		refreshList();
	}

	@Override
	public void registerActions(IntentFilter filter) {
		filter.addAction("cn.ixletro.dig.action.ATTENTION");
	}

	@Override
	public void onBroadcast(String action, Bundle data) {

		// Only type 2 events are handled, and their attention_id and attention_status are passed
		// through so the list can flip that one item's state.
		if ("cn.ixletro.dig.action.ATTENTION".equals(action) && data != null && 2 == data.getInt("attention_type")) {
			if (attentionList != null) {
				String attentionTargetId = data.getString("attention_id");
				boolean attentionStatus = data.getBoolean("attention_status");
				attentionList.updateItem(attentionTargetId, attentionStatus);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.search:
				ActivityRouter.getInstance().openGlobalSearch(this);
				break;
			case R.id.add_theme:
				// The null cast selects the SocialThemeAdd overload, opening the editor with no
				// existing theme.
				ActivityRouter.getInstance().openEditTheme(this, (SocialThemeAdd) null);
				break;
			default:
				break;
		}
	}

	@Override
	public void onAccountChanged() {
		refreshList();
	}


}
