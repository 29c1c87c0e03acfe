/*
 * Lists themes in a four-column grid under a one-line tip bar, with a full-screen tips layer
 * stacked on top of it in the same RelativeLayout. Both layers start GONE, and initViews puts the
 * tips layer into its loading state. loadThemes requests themes from a ThemeService created on
 * first use, through a callback bound to this activity. An ATTENTION broadcast with attention_type
 * 2 triggers a reload, and an account change closes the screen.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.ui.adapter.SocialThemeAttentionAdapter;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.ui.wrap_lay.ThemeListLay;

public class ChooseThemeActivity extends BaseActivity {

	LinearLayout contentLayout;
	SocialThemeAttentionAdapter adapter;
	private GridView themeGrid;
	ThemeListLay tipsView;
	private ThemeService themeLoader;
	
	private void ensureLoader() {
		if (themeLoader == null) {
			themeLoader = new ThemeService();
		}
	}
	
	final void loadThemes() {
		ensureLoader();
		themeLoader.loadAttentionThemes(new ChooseThemeCallback(this));
	}
	
	@Override
	public void registerActions(IntentFilter intentFilter) {
		// Registering the action here is what routes it to onBroadcast.
		intentFilter.addAction("cn.ixletro.dig.action.ATTENTION");
	}
	
	@Override
	public void onBroadcast(String action, Bundle bundle) {
		if ("cn.ixletro.dig.action.ATTENTION".equals(action)) {
			if (bundle != null) {
				// Bundle.getInt returns 0 for a missing key, so a bundle without attention_type
				// never triggers a reload.
				int type = bundle.getInt("attention_type");
				if (2 == type) {
					loadThemes();
				}
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.title_with_back;
	}
	
	@Override
	public int getContentLayoutId() {
		return 0;
	}

	@Override
	public View createContentView() {
		RelativeLayout rootLay = new RelativeLayout(this);
		contentLayout = new LinearLayout(this);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Offsets the content by the title bar height dimension so that it starts below the title.
		rlp.topMargin = getResources().getDimensionPixelSize(R.dimen.title_height);
		contentLayout.setLayoutParams(rlp);
		rootLay.addView(contentLayout);
		
		// 提示条
		TextView titleText = new PatchedTextView(this);
		titleText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		titleText.setGravity(Gravity.CENTER);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
		titleText.setTextColor(getResources().getColor(R.color.choose_theme_tip_text));
		titleText.setText(R.string.choose_theme_tip);
		titleText.setSingleLine(true);
		titleText.setEllipsize(TextUtils.TruncateAt.END);
		titleText.setBackgroundColor(getResources().getColor(R.color.panel_bg_white));
		int csize = getResources().getDimensionPixelSize(R.dimen.default_margin_half);
		titleText.setPadding(0, csize, 0, csize);
		contentLayout.addView(titleText);
		
		// 添加主体
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
		llp.topMargin = getResources().getDimensionPixelSize(R.dimen.default_gap);
		llp.leftMargin = getResources().getDimensionPixelSize(R.dimen.default_gap);
		llp.rightMargin = getResources().getDimensionPixelSize(R.dimen.default_gap);
		themeGrid = new GridView(this);
		themeGrid.setLayoutParams(llp);
		// The transparent cache hint and selector stop the grid from drawing a background while
		// scrolling or a highlight when an item is pressed.
		themeGrid.setCacheColorHint(Color.TRANSPARENT);
		themeGrid.setSelector(android.R.color.transparent);
		themeGrid.setNumColumns(4);
		themeGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		adapter = new SocialThemeAttentionAdapter(this);
		themeGrid.setAdapter(adapter);
		contentLayout.addView(themeGrid);
		
		// The tips layer is added after contentLayout, so it draws above the content whenever it
		// is visible.
		tipsView = new ThemeListLay(this);
		tipsView.setIsShowFloatTips(false);
		tipsView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		rootLay.addView(tipsView);
		
		contentLayout.setVisibility(View.GONE);
		tipsView.setVisibility(View.GONE);
		return rootLay;
	}

	@Override
	public void initViews() {
		// -1 as an ARGB int is opaque white.
		setTitleBarColor(-1);
		((TextView) findViewById(R.id.back_title)).setText(R.string.choose_theme_title);
		tipsView.setLoadingVisible(true);
		setPageListener(new ChooseThemeBackListener(this));
	}

	@Override
	public void initData() {
		loadThemes();
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.share_to).setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onAccountChanged() {
		finish();
	}

}
