/*
 * Hosts the theme tab, which shows one of two children: a recommended-theme list when the user has
 * no followings, or a theme feed with a floating column of scroll-to-top and add buttons
 * otherwise. setHasAttentionAndRefresh resets both children, then updateVisibility shows and
 * refreshes the chosen one. setBottomMargin must run before updateVisibility, because the floating
 * buttons are created only there. The other public methods pass a theme id to the feed's adapter
 * once that adapter exists.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.util.UiHelper;

public class MainTabThemeLay extends RelativeLayout {

	Activity activity;
	private RecommendThemeLay themeList;
	private ThemeTabLay floatLay;

	RelativeLayout scrollTopBtn;
	private LinearLayout floatButtons;
	private boolean hasAttention = false;

	public MainTabThemeLay(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public MainTabThemeLay(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MainTabThemeLay(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		this.activity = (Activity) context;
		themeList = new RecommendThemeLay(context);
		floatLay = new ThemeTabLay(context);
		// floatListener is set by a field initializer, which runs before the constructor body, so
		// it is already assigned when initView uses it.
		floatLay.setOnFloatVisibleListener(floatListener);
		themeList.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		floatLay.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		addView(themeList);
		addView(floatLay);
		// Both children start hidden until updateVisibility picks one.
		themeList.setVisibility(View.GONE);
		floatLay.setVisibility(View.GONE);
	}

	private void refreshContent() {
		themeList.resetFirstLoad();
		floatLay.clearThemes();
	}

	final void refreshFloatLay() {
		floatLay.scrollToTop();
	}

	public void updateVisibility() {
		if (hasAttention == false) {
			themeList.setVisibility(View.VISIBLE);
			floatLay.setVisibility(View.GONE);
			// floatButtons is created in setBottomMargin, so that call must come before this one.
			floatButtons.setVisibility(View.GONE);
			themeList.refresh();
		} else {
			themeList.setVisibility(View.GONE);
			floatLay.setVisibility(View.VISIBLE);
			floatButtons.setVisibility(View.VISIBLE);
			floatLay.forceRefresh();
		}

	}

	private FloatVisibleListener floatListener = new ThemeFloatListener(this);

	public void setBottomMargin(int margin) {
		// The buttons are built only on the first call; later calls change only the list and feed
		// paddings, so the buttons keep the bottom margin given the first time.
		if (floatButtons == null) {
			floatButtons = new LinearLayout(activity);
			floatButtons.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.bottomMargin = margin;
			floatButtons.setLayoutParams(params);
			addView(floatButtons);

			scrollTopBtn = new RelativeLayout(activity);
			scrollTopBtn.setPadding(0, 0, UiHelper.dpToPx(activity, 10f),
					UiHelper.dpToPx(activity, 14f));
			ImageView topBtnIcon = new ImageView(activity);
			topBtnIcon.setImageResource(R.drawable.img_btn_scroll_top);
			scrollTopBtn.addView(topBtnIcon);
			// Added first, so the scroll-to-top button sits above the add button in the vertical
			// column.
			floatButtons.addView(scrollTopBtn);
			UiHelper.setPressFeedback(scrollTopBtn, R.color.press_feedback_alpha);
			scrollTopBtn.setOnClickListener(new ScrollTopClickListener(this));
			// INVISIBLE rather than GONE keeps its space in the column, so the add button does not
			// move when its visibility changes.
			scrollTopBtn.setVisibility(View.INVISIBLE);

			RelativeLayout btnLayout = new RelativeLayout(activity);
			btnLayout.setPadding(0, 0, UiHelper.dpToPx(activity, 10f),
					UiHelper.dpToPx(activity, 22f));
			ImageView imageView = new ImageView(activity);
			imageView.setImageResource(R.drawable.home_add_circle);
			btnLayout.addView(imageView);
			floatButtons.addView(btnLayout);

			UiHelper.setPressFeedback(btnLayout, R.color.press_feedback_alpha);
			btnLayout.setOnClickListener(new BottomButtonClickListener(this));
		}
		// Both contents get the margin as bottom padding, the same space the buttons are given.
		themeList.getListViewInner().setFooterPadding(0, margin);
		floatLay.setContentPadding(0, margin);

	}

	public void showTheme(String themeId) {
		floatLay.incrementFlover(themeId);
	}

	public void addThemeItem(String themeId, String content) {
		// Skipped until the feed has created its adapter.
		if (floatLay.adapter != null)
			floatLay.adapter.onAgreeChanged(themeId, content);
	}

	public void setThemeFlag(String themeId, boolean isAttented) {
		if (floatLay.adapter != null)
			floatLay.adapter.onCollectChanged(themeId, isAttented);
	}

	public void refreshThemeFeed() {
		floatLay.loadThemes(true);
	}

	public void removeThemeItem(String themeId) {
		if (floatLay.adapter != null)
			floatLay.adapter.onShootScoreChanged(themeId);
	}

	public void updateThemeItem(String themeId) {
		if (floatLay.adapter != null)
			floatLay.adapter.onCommentAdded(themeId);
	}

	public void addSocialPost(String socialPostId) {
		if (floatLay.adapter != null)
			floatLay.adapter.removeItem(new SocialPost(socialPostId), floatLay.listView);

	}

	public void setHasAttentionAndRefresh(boolean hasAttention) {
		// Both children are reset before updateVisibility refreshes the one it shows.
		this.hasAttention = hasAttention;
		refreshContent();
		updateVisibility();

	}

}
