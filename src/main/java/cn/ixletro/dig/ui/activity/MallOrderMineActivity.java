/*
 * My orders screen whose whole content view is built in code: a full-size order list, a title
 * header laid over its top, and a bottom bar with one button. The list carries a UserCardLay
 * header for the logged-in user; on every resume it is filled from the session and then fetched
 * again, while orders load once in initData. updateTitleStyle switches the overlaid title between
 * a transparent light style and a solid dark style and sets the title alpha. Requests go through
 * MallApi and UserManager instances that are created together on first need.
 */
package cn.ixletro.dig.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.MallApi;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.ui.adapter.MallOrderAdapter;
import cn.ixletro.dig.ui.view.FrameBackLay;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.ui.wrap_lay.UserCardLay;
import cn.ixletro.dig.util.UiHelper;

/**
 * 我的订单列表
 *
 */
public class MallOrderMineActivity extends BaseActivity {

	private MallApi orderRequest;
	private UserManager userRequest;

	private MallOrderAdapter orderAdapter;

	ListViewFriendly orderList;
	UserCardLay orderHeaderView;
	/** 标题区域 */
	private View headerView;
	private TextView titleText;
	private FrameBackLay backLayout;
	/** 标题是否是黑色 */
	private boolean titleDark = false;

	/** 底部位置 */
	private int bottomBarHeight;
	/** 头部的高度 */
	int headerHeight;

	@Override
	public View createContentView() {
		// Both heights are read first because the header, the bottom bar and the list footer
		// padding below are sized from them.
		this.headerHeight = this.getResources()
				.getDimensionPixelSize(R.dimen.listview_header_height);
		this.bottomBarHeight = this.getResources().getDimensionPixelSize(
				R.dimen.bottom_bar_height);

		RelativeLayout rootLay = new RelativeLayout(this);
		// 订单列表
		this.orderList = new MallOrderMineListView(this, this);
		// The list is added first, so the header and bottom bar added after it draw on top of it.
		rootLay.addView(orderList, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// 标题部分
		this.headerView = LayoutInflater.from(this).inflate(
				R.layout.view_mall_order_header, null);
		this.titleText = (TextView) this.headerView.findViewById(R.id.txt_title);
		UiHelper.setTextShadow(titleText);
		this.backLayout = (FrameBackLay) this.headerView.findViewById(R.id.lay_back_wrap);
		this.backLayout.setIsDarkIcon(false);
		// The header is headerHeight tall, sits at the top and covers the top of the list.
		rootLay.addView(this.headerView, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
		// 底部Bar去调用商城兑换
		LinearLayout bottomBarLay = new LinearLayout(this);
		bottomBarLay.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				bottomBarHeight);
		// The bar is pinned to the bottom edge, over the list.
		layParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomBarLay.setLayoutParams(layParams);
		bottomBarLay.setBackgroundResource(R.drawable.bottom_bar_bg);
		bottomBarLay.setGravity(Gravity.CENTER);
		rootLay.addView(bottomBarLay);
		// 返回兑换按钮
		TextView backButton = new PatchedTextView(this);
		// Width 0 with weight 1 makes the single button fill the bar's width.
		LinearLayout.LayoutParams backLayParams = new LinearLayout.LayoutParams(
				0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
		backButton.setLayoutParams(backLayParams);
		backButton.setGravity(Gravity.CENTER);
		backButton.setSingleLine(true);
		backButton.setEllipsize(TextUtils.TruncateAt.END);
		backButton.setTextColor(getResources().getColor(R.color.dark_grey));
		backButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
		backButton.setText(R.string.back_to_exchange);
		bottomBarLay.addView(backButton);
		// 设置点击事件
		UiHelper.clearClickListener(backButton);
		backButton.setOnClickListener(new MallOrderMineShareClickListener(this));
		return rootLay;
	}

	@Override
	public int getLayoutId() {
		return 0;
	}

	@Override
	public int getContentLayoutId() {
		return 0;
	}

	@Override
	public void initViews() {
		setTitleBarColor(getResources().getColor(R.color.basic_white));
		// 初始化列表
		this.initList();
	}

	void updateTitleStyle(boolean dark, float alpha) {
		// 颜色
		if (titleDark != dark) {
			if (dark) {
				headerView.setBackgroundResource(R.drawable.datail_title_bg);
				titleText.setTextColor(getResources().getColor(R.color.basic_black));

				backLayout.setIsDarkIcon(true);
				UiHelper.clearTextShadow(titleText);
			} else {
				headerView.setBackgroundColor(Color.TRANSPARENT);
				titleText.setTextColor(getResources().getColor(R.color.basic_white));

				backLayout.setIsDarkIcon(false);
				UiHelper.setTextShadow(titleText);
			}
			titleDark = dark;
		}
		// 透明度
		UiHelper.setViewAlpha(titleText, alpha);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// User info is refreshed on every resume, not only the first.
		this.refreshUserInfo();
	}

	@Override
	public void initData() {
		this.loadOrders(true);
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onAccountChanged() {
		// A change of account closes the screen instead of reloading it.
		this.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The header bitmaps are recycled only if the header was created.
		if (orderHeaderView != null) {
			orderHeaderView.recycleBitmaps();
		}
	}

	/******************************************************************
	 * 加载订单
	 *******************************************************************/
	void loadOrders(boolean reset) {
		this.ensureRequests();
		// reset true passes 2 to loadMyOrders and false passes 1.
		final int tabType = reset ? 2 : 1;
		orderRequest.loadMyOrders(tabType, new MallOrderMineRequestCallback(this));
	}

	/******************************************************************
	 * List和头部
	 *******************************************************************/
	private void initList() {
		// Steps run in order: refresh listener, no-more text, retry on error click, footer padding
		// equal to bottomBarHeight so the last rows can scroll clear of the overlaid bar, scroll
		// listener, header, then adapter.
		this.orderList.setRefreshListener(new MallOrderMineTabListener(this), 0);
		this.orderList.getListViewInner().setTipsNoMore(R.string.no_more_goods_order);
		this.orderList.setErrorViewClickListner(new MallOrderMineRefreshClickListener(this));

		// 底部留空
		this.orderList.getListViewInner().setFooterPadding(0, bottomBarHeight);
		this.orderList.getListViewInner()
				.setMyOnScrollListener(new MallOrderMineScrollListener(this));
		this.initHeader();
		// 商品列表
		this.orderAdapter = new MallOrderAdapter(this);
		this.orderList.setAdapter(this.orderAdapter);

	}

	private void initHeader() {
		// 顶部
		this.orderHeaderView = new UserCardLay(this);
		this.orderList.addHeaderView(this.orderHeaderView);
	}

	/******************************************************************
	 * 用户信息和列表过滤
	 *******************************************************************/
	private void refreshUserInfo() {
		// Runs only when the header exists and a user is logged in: the cached session user is
		// shown at once, then fresh info is requested.
		if (orderHeaderView != null && UserSession.getInstance().isLoggedIn()) {
			this.orderHeaderView.setData(UserSession.getInstance().getUser());
			this.ensureRequests();
			userRequest.fetchUserInfo(new MallOrderMineDataCallback(this));
		}
	}

	private void ensureRequests() {
		// Both request objects are created on first need and reused for every later call.
		if (orderRequest == null) {
			orderRequest = new MallApi();
		}

		if (userRequest == null) {
			userRequest = new UserManager();
		}
	}

}
