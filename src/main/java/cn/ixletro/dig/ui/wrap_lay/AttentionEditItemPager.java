/*
 * Shows a titled, paged grid of social themes the user can follow or unfollow, with dot indicators
 * under the pager. setThemeData copies the list, may put ALL_THEME first, cuts the list into pages
 * of eight, hands the pages to a SocialThemeBannerAdapter and sizes the pager. Item clicks reach
 * toggleTheme or toggleCategory through listener objects that receive this layout, and these call
 * the theme or category service with a callback; page changes drive updateDots. setCanCancel and
 * setNeedShowAdd take effect only on the next setThemeData.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ArticleCategory;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.api.ArticleCategoryLogic;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.ui.pager.SocialThemeBannerAdapter;
import cn.ixletro.dig.ui.view.JoyViewPager;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class AttentionEditItemPager extends LinearLayout {

	Context context;
	private JoyViewPager pager;
	private LinearLayout dotLayout;
	private View divider;
	private TextView titleText;
	private SocialThemeBannerAdapter themeBannerAdapter;
	private ThemeService themeService;
	private ArticleCategoryLogic articleCategoryLogic;
	/**
	 * When true, setThemeData inserts ALL_THEME at the front of the list if it is missing.
	 */
	private boolean needShowAdd = true;
	private boolean canCancel = true;
	private List<SocialTheme> themes = new ArrayList<SocialTheme>();
	private List<ArticleCategory> categories = new ArrayList<ArticleCategory>();
	private ArrayList<List<ArticleCategory>> categoryPages = new ArrayList<List<ArticleCategory>>();
	private ArrayList<List<SocialTheme>> themePages = new ArrayList<List<SocialTheme>>();
	private ArrayList<ImageView> dots = new ArrayList<ImageView>();
	private ThemeItemListener categoryListener = new CategorySelectCallback(this);
	private ThemeItemListener themeListener = new ThemeSelectCallback(this);
	/**
	 * Page count from the last buildThemePager. rebuildDots and updatePagerHeight both read it, so
	 * buildThemePager must run before them.
	 */
	int pageCount;

	public AttentionEditItemPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public AttentionEditItemPager(Context context) {
		super(context);
		initView(context);
	}
	
	private void initView(Context c){
		context = c;
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(getResources().getColor(R.color.white));
		initViews();
	}
	
	/**
	 * Selects the dot at realID modulo the dot count, so a growing loop position still maps to a
	 * page; e.g. with 3 dots, 7 selects dot 1. With no dots the loop body never runs, so no modulo
	 * by zero occurs.
	 */
	void updateDots(int realID){
		int size = dots.size();
		for (int i = 0; i < dots.size(); i++) {
			ImageView img = dots.get(i);
			int res = (i == (realID % size)) ? R.drawable.indicator_overlay_selected
					: R.drawable.indicator_overlay_unselected ;
			img.setBackgroundResource(res);
		}
	}

	/**
	 * Does nothing for null. A status of true sends "star" and false sends "programa". The context
	 * is cast, so it must be an Activity.
	 */
	final void toggleCategory(ArticleCategory data, final boolean status){
		if(data != null){
			ensureLogic();
			articleCategoryLogic.toggleAttention((Activity)context, data.id,
					status? "star" : "programa", true, new AttentionEditCallbackAlt(this));
		}
	}
	
	void toggleTheme(final SocialTheme data) {
		if(data != null){
			ensureLogic();
			themeService.toggleAttention((Activity)context, data.themeId,data.managerId, true, new AttentionEditCallback(this));
		}
	}
	
	private void initViews(){

		titleText = new PatchedTextView(context);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleText.setLayoutParams(params);
		titleText.setGravity(Gravity.CENTER_HORIZONTAL);
		titleText.setSingleLine(true);
		titleText.setEllipsize(TextUtils.TruncateAt.END);
		int p = UiHelper.dpToPx(context, 7);
		titleText.setPadding(0, UiHelper.dpToPx(context, 19f), 0,p );
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.5f);
		titleText.setTextColor(0xFF333333);
		addView(titleText);
		
		divider = new View(context);
		params = new LayoutParams(LayoutParams.MATCH_PARENT, UiHelper.dpToPx(context, 0.5f));
		params.leftMargin = params.rightMargin = getResources().getDimensionPixelSize(R.dimen.card_margin);
		divider.setLayoutParams(params);
		divider.setBackgroundColor(0xFFEEEEEE);
		addView(divider);
		
		pager = new JoyViewPager(context);
		params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(pager, params);

		dotLayout = new LinearLayout(context);
		dotLayout.setOrientation(HORIZONTAL);
		params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = UiHelper.dpToPx(context, 16);
		dotLayout.setLayoutParams(params);
		dotLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		addView(dotLayout);
		
		View v = new View(context);
		params = new LayoutParams(LayoutParams.MATCH_PARENT, UiHelper.dpToPx(context, 0.5f));
		params.topMargin = UiHelper.dpToPx(context, 11);
		v.setLayoutParams(params);
		v.setBackgroundColor(0xFFE7E7E7);
		addView(v);
	}
	
	/**
	 * For example, 5 themes on one page give ceil(5/4) = 2 rows, which is twice the item height.
	 * Two or more pages, and also zero pages, use the full ROW_COUNT rows.
	 */
	private void updatePagerHeight(int count){
		int itemHeight = getResources().getDimensionPixelSize(R.dimen.social_theme_gridlay_item_height);
		int heightOnePage =  SocialThemeGridLay.ROW_COUNT * itemHeight;
		// a single page only needs as many rows of four as it holds
		int realHeight = (pageCount == 1)? ((int)Math.ceil(count/4.0) * itemHeight):heightOnePage;
		pager.getLayoutParams().height =  realHeight;
	}
	

	/**
	 * Pages hold eight themes each; e.g. 19 themes give pageCount 3 with pages 0–7, 8–15 and
	 * 16–18. The pages are subList views backed by themes, not copies.
	 */
	private SocialThemeBannerAdapter buildThemePager() {

		int count = themes.size();
		pageCount = (int) Math.ceil(count / 8.0);
		rebuildDots();

		themePages.clear();
		int startIndex, endIndex;
		for (int page = 0; page < pageCount; page++) {
			startIndex = page * 8;
			endIndex = startIndex + 8;
			if (endIndex > count) {
				endIndex = count;
			}
			themePages.add(themes.subList(startIndex, endIndex));
		}
		// The adapter is created once and is given the new pages on later calls. The cancel flag
		// and the item listener are reapplied every time.
		if (themeBannerAdapter == null) {
			themeBannerAdapter = new SocialThemeBannerAdapter(context, themePages);
		}else{
			themeBannerAdapter.a(themePages);
		}
		themeBannerAdapter.setCanCancel(canCancel);
		themeBannerAdapter.setItemClickListener(themeListener);
		return themeBannerAdapter;
	}
	
	private void rebuildDots(){
		dotLayout.removeAllViews();
		dots.clear();
		// Dots are built only for 2 to 25 pages. Otherwise dots stays empty and updateDots changes
		// nothing.
		if (pageCount > 1 && pageCount <= 25) {
			for (int i = 0; i < pageCount; i++) {
				ImageView v = new ImageView(context);
				LayoutParams param = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				param.rightMargin = (i == pageCount - 1) ? 0
						: UiHelper.dpToPx(context, 8);
				v.setLayoutParams(param);
				dots.add(v);
				dotLayout.addView(v);
			}
		}
	}

	/**
	 * Both services are created lazily on the first toggle.
	 */
	private void ensureLogic() {
		if (themeService == null) {
			themeService = new ThemeService();
		}
		if(articleCategoryLogic == null){
			articleCategoryLogic = new ArticleCategoryLogic();
		}
	};

	/**
	 * ALL_THEME on its own counts as empty: [] and [ALL_THEME] are empty, but [ALL_THEME, t] is
	 * not.
	 */
	public boolean isEmpty() {
		if(themes != null){
			int size = themes.size();
			return themes.contains(SocialThemeGridLay.ALL_THEME) ? size == 1 : size == 0;
		}
		return true;
	}

	public void setCanCancel(boolean canCancel) {
		this.canCancel = canCancel;
	}

	public void setNeedShowAdd(boolean needShowAdd) {
		this.needShowAdd = needShowAdd;
	}

	public void setThemeData(List<SocialTheme> data) {
		// The incoming list is copied into themes, so later changes to data do not reach the
		// pages.
		themes.clear();
		if(data != null && !data.isEmpty()){
			themes.addAll(data);
		}
		if (!themes.contains(SocialThemeGridLay.ALL_THEME) && needShowAdd) {
				themes.add(0, SocialThemeGridLay.ALL_THEME);
		}
		// The adapter must be built first, because updatePagerHeight reads the pageCount it
		// computes.
		pager.setAdapter(buildThemePager());
		updatePagerHeight(themes.size());
		// A new listener is set on each call, and updateDots(0) then selects the first dot.
		pager.setOnPageChangeListener(new PagePositionListener(this));
		updateDots(0);
	}

	public void setTitleTxt( String title){
		if (TextUtils.isEmpty(title)) {
			titleText.setVisibility(GONE);
			divider.setVisibility(GONE);
		} else {
			titleText.setText(title);
			titleText.setVisibility(VISIBLE);
			divider.setVisibility(VISIBLE);
		}
	}

}
