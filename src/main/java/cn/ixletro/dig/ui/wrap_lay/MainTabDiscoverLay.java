/*
 * Lays out the discover tab as a scrolling column: a hidden banner pager on top, then a grid of
 * menu cells three to a row, each with an icon, a title and a marquee description. loadData asks
 * ServerApi for adverts and for the menu descriptions, passing callbacks that hold this layout.
 * The description views are kept by menu id in menuValueViews, and getMenuTitle maps an id to its
 * text in discoverDesc. Cell taps route by view id to ActivityRouter, and visibility changes start
 * or stop the banner loop.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Advert;
import cn.ixletro.dig.data.model.DiscoverDesc;
import cn.ixletro.dig.logic.api.ServerApi;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.pager.AdvertGalleryAdapter;
import cn.ixletro.dig.ui.view.MarqueeTextView;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发现页面
 */
public class MainTabDiscoverLay extends ScrollView implements View.OnClickListener {
	private LinearLayout contentLayout;

	Activity activity;
	PicViewPager picViewPager;
	AdvertGalleryAdapter discoverFragment;

	DiscoverDesc discoverDesc;
	private ServerApi discoverLogic;

	// 按菜单id保存描述文字控件
	SparseArray<TextView> menuValueViews = new SparseArray<TextView>();

	/**
	 * The order here sets each item's grid position, left to right and then row by row.
	 */
	private List<DiscoverMenuItem> menuItems = Arrays.asList(new DiscoverMenuItem[] { new DiscoverMenuItem(R.id.discover_hot_tag, R.drawable.draw_tag, R.string.tag), new DiscoverMenuItem(R.id.discover_activity, R.drawable.draw_activity, R.string.discover_activity), new DiscoverMenuItem(R.id.discover_theme_rank, R.drawable.draw_rank, R.string.rank), new DiscoverMenuItem(R.id.discover_friend,
			R.drawable.draw_nearby1, R.string.discover_friend) });

	ArrayList<Advert> adverts = new ArrayList<Advert>();

	/**
	 * Each cell takes an equal share of its row at 120dp tall; null or EMPTY items get only
	 * dividers, with no id and no click listener, so they fill the row without acting.
	 */
	private RelativeLayout createMenuItem(DiscoverMenuItem item, boolean hasFooterForH) {
		RelativeLayout relativeLayout = new RelativeLayout(activity);
		relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(0, UiHelper.dpToPx(activity, 120), 1));

		if (item != null && !DiscoverMenuItem.EMPTY.equals(item)) {
			relativeLayout.setId(item.id);
			ImageView imageView = new ImageView(activity);
			imageView.setId(R.id.icon_iv);
			RelativeLayout.LayoutParams params = createMenuParams(UiHelper.dpToPx(activity, 30), -1);
			relativeLayout.addView(imageView, params);
			imageView.setImageResource(item.iconRes);

			TextView textView = new PatchedTextView(activity);
			textView.setId(R.id.discover_title_tv);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			textView.setSingleLine(true);
			textView.setEllipsize(TextUtils.TruncateAt.END);
			textView.setTextColor(0xff414141);
			params = createMenuParams(UiHelper.dpToPx(activity, 10), R.id.icon_iv);
			relativeLayout.addView(textView, params);
			textView.setText(item.titleRes);

			MarqueeTextView descTextView = new MarqueeTextView(activity);
			descTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			descTextView.setSingleLine(true);
			descTextView.setTextColor(Color.GRAY);
			params = createMenuParams(UiHelper.dpToPx(activity, 5), R.id.discover_title_tv);
			relativeLayout.addView(descTextView, params);
			descTextView.setText(getMenuTitle(item.id));
			// Kept by id so the description can be replaced later without searching the cell.
			menuValueViews.put(item.id, descTextView);

			UiHelper.setTouchCallback(relativeLayout, new TouchBgListener(this, relativeLayout));
			relativeLayout.setOnClickListener(this);
		}

		// The last column (hasFooterForH true) gets no right divider, while every cell gets the
		// bottom one.
		if (!hasFooterForH) {
			View marginView = new View(activity);
			RelativeLayout.LayoutParams marginViewParams = new RelativeLayout.LayoutParams(UiHelper.dpToPx(activity, 0.5f), -1);
			marginViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			marginView.setLayoutParams(marginViewParams);
			marginView.setBackgroundColor(0xfff0f0f0);
			relativeLayout.addView(marginView);
		}

		View marginView2 = new View(activity);
		RelativeLayout.LayoutParams marginView2Params = new RelativeLayout.LayoutParams(-1, UiHelper.dpToPx(activity, 0.5f));
		marginView2Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		marginView2.setLayoutParams(marginView2Params);
		marginView2.setBackgroundColor(0xfff0f0f0);
		relativeLayout.addView(marginView2);
		return relativeLayout;
	}

	/**
	 * A belowId of zero or less, such as -1, adds no BELOW rule, leaving the view at the cell's
	 * top plus topMargin.
	 */
	private RelativeLayout.LayoutParams createMenuParams(int topMargin, int belowId) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		if (belowId > 0) {
			params.addRule(RelativeLayout.BELOW, belowId);
		}
		params.topMargin = topMargin;
		return params;
	}

	public MainTabDiscoverLay(Context context) {
		super(context);
		init(context);
	}

	public MainTabDiscoverLay(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MainTabDiscoverLay(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// Needs an Activity context; any other Context fails this cast.
		activity = (Activity) context;

		setVerticalScrollBarEnabled(false);
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		addView(contentLayout);

		final int hGap = UiHelper.dpToPx(context,6);

		setBackgroundColor(getResources().getColor(R.color.common_bg));

		picViewPager = new PicViewPager(context);
		picViewPager.setPicRatio(2.0);
		picViewPager.setIndicatorPadding(0, 0, 0, hGap);
		picViewPager.setIndicatorGap(UiHelper.dpToPx(activity, 8));
		picViewPager.setIndicatorRes(R.drawable.indicator_select, R.drawable.indicator_unselect);
		picViewPager.setAutoLoop(false);
		contentLayout.addView(picViewPager);
		// The banner starts hidden; its loop is started and stopped through startBanner and
		// stopBanner.
		picViewPager.setVisibility(View.GONE);

		int size = menuItems.size();
		// Rows needed at three cells each: 4 items give ceil(4 / 3.0) = 2 rows, and positions 4
		// and 5 in the second row are filled with EMPTY.
		int line = (int) Math.ceil(size / 3.0);

		for (int i = 0; i < line; i++) {
			LinearLayout llLayout = new LinearLayout(context);
			llLayout.setOrientation(LinearLayout.HORIZONTAL);
			for (int j = 0; j < 3; j++) {
				int position = i * 3 + j;
				DiscoverMenuItem item = position < size ? menuItems.get(position) : DiscoverMenuItem.EMPTY;
				// j == 2 marks the last column, which is passed as hasFooterForH.
				llLayout.addView(createMenuItem(item, (j == 2)));
			}
			contentLayout.addView(llLayout);
		}


	}


	/**
	 * Returns "" when discoverDesc is not yet loaded, when the matching field is null or empty, or
	 * when the id has no case.
	 */
	final String getMenuTitle(int id) {
		String titleValue = "";
		switch (id) {
		case R.id.discover_hot_tag:
			String tempTag = discoverDesc != null ? discoverDesc.DISCOVER_MENU_TAG : null;
			titleValue = nullToEmpty(tempTag);
			break;
		case R.id.discover_activity:
			String tempActivity = discoverDesc != null ? discoverDesc.DISCOVER_MENU_ACTIVITY : null;
			titleValue = nullToEmpty(tempActivity);
			break;
		case R.id.discover_theme_rank:
			String tempRank = discoverDesc != null ? discoverDesc.DISCOVER_MENU_THEME_RANK : null;
			titleValue = nullToEmpty(tempRank);
			break;
		case R.id.discover_mail:
			String tempMail = discoverDesc != null ? discoverDesc.DISCOVER_MENU_MALL : null;
			titleValue = nullToEmpty(tempMail);
			break;
		case R.id.discover_friend:
			String tempFriend = discoverDesc != null ? discoverDesc.DISCOVER_MENU_FOUND_FIREND : null;
			titleValue = nullToEmpty(tempFriend);
			break;
		}
		return titleValue;
	}

	private String nullToEmpty(String temp) {
		if (TextUtils.isEmpty(temp)) {
			temp = "";
		}
		return temp;
	}

	

	/**
	 * Creates the ServerApi once and shares it between both loaders.
	 */
	private void ensureLogic() {
		if (discoverLogic == null) {
			discoverLogic = new ServerApi();
		}
	}

	private void loadMenus() {
		ensureLogic();
		discoverLogic.loadDiscoverDesc(new DiscoverDescCallback(this));
	}

	private void loadAdverts() {
		ensureLogic();
		discoverLogic.loadAds("discover", new DiscoverListCallback(this));
	}

	/**
	 * Sends both requests back to back; neither waits for the other's result here.
	 */
	public void loadData() {
		loadAdverts();
		loadMenus();
	}

	public void setBottomPadding(int padding) {
		// Also resets the top padding to v_base_tabs_topgap, so top and bottom are set together.
		contentLayout.setPadding(0, getResources().getDimensionPixelSize(R.dimen.v_base_tabs_topgap), 0, padding);
	}

	public void startBanner() {
		picViewPager.startLoop();
	}

	public void stopBanner() {
		picViewPager.stopLoop();
	}

	@Override
	public void onClick(View v) {
		// The ids come from the cells set up in createMenuItem; any other id is ignored.
		switch (v.getId()) {
		case R.id.discover_activity:
			ActivityRouter.getInstance().openWelfare(activity);
			break;
		case R.id.discover_mail:
			ActivityRouter.getInstance().openMallGoodsList(activity);
			break;
		case R.id.discover_friend:
			ActivityRouter.getInstance().openFriendQuickMating(activity);
			break;
		case R.id.discover_hot_tag:
			ActivityRouter.getInstance().openHotTag(activity);
			break;
		case R.id.discover_theme_rank:
			ActivityRouter.getInstance().openHitTopDefault(activity);
			break;
		default:
			break;
		}

	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Any value other than VISIBLE, that is INVISIBLE or GONE, stops the banner loop.
		if (visibility == View.VISIBLE) {
			startBanner();
		} else {
			stopBanner();
		}
	}

}
