/*
 * Shows a topic's introduction. parseIntent reads the topic id from the "id_theme" extra,
 * createContentView supplies a ThemeHeaderView that initViews binds to that id, and loadTheme
 * fetches the topic through a lazily created AttentionService, passing the result to
 * ThemeLoadCallback. The same load runs for the first data load, on refresh and when the account
 * changes.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.data.model.SocialThemeDetail;
import cn.ixletro.dig.logic.service.AttentionService;
import cn.ixletro.dig.ui.wrap_lay.ThemeHeaderView;

/**
 * 话题介绍页面
 */
public class SocialThemeIntroActivity extends BaseActivity {

	private String themeId;
	SocialThemeDetail theme;
	private AttentionService themeApi;
	ThemeHeaderView themeView;

	private void ensureThemeApi() {
		if (themeApi == null) {
			themeApi = new AttentionService();
		}
	}

	final void loadTheme() {
		ensureThemeApi();
		themeApi.getTheme(themeId, new ThemeLoadCallback(this));
	}

	@Override
	public boolean hasTitleBar() {
		return true;
	}

	@Override
	public int getLayoutId() {
		return R.layout.title_sign_in;
	}

	@Override
	public int getContentLayoutId() {
		return 0;
	}

	@Override
	public View createContentView() {
		themeView = new ThemeHeaderView(this);
		return themeView;
	}

	@Override
	public boolean parseIntent() {
		themeId = getIntent().getStringExtra("id_theme");
		if (TextUtils.isEmpty(themeId)) {
			UiHelper.showMessageRes(R.string.intent_param_missing);
			finish();
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void initViews() {
		TextView title = ((TextView) findViewById(R.id.title_bar_text));
		title.setText(R.string.theme_intro_title);
		findViewById(R.id.title_bar_back).setOnClickListener(
				new ThemeIntroBackClickListener(this));
		themeView.bind(themeId);
		setPageListener(new ThemeInitCallback(this));
	}

	@Override
	public void initData() {
		loadTheme();
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.loading_background).setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
		loadTheme();
	}

	@Override
	public void onAccountChanged() {
		loadTheme();
	}
}
