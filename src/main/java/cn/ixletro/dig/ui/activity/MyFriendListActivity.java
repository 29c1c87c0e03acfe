/*
 * A two-page screen. Page 0 is a FriendAdapter list loaded by serverApi.loadFollowers, and page 1
 * is a FollowListLay that loads itself. Tab clicks and swipes both go through selectTab, which
 * stores currentTab, restyles the tab row and reloads the chosen page. initData starts on tab 0,
 * and refresh or account change reselect the current tab. An ATTENTION broadcast of type 1 is
 * passed to both pages. The ViewPager from createContentView must exist before initViews runs,
 * because initPager sets its adapter.
 */
package cn.ixletro.dig.ui.activity;

import android.graphics.Color;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.ArticleCategoryLogic;
import cn.ixletro.dig.logic.api.ServerApi;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.ui.adapter.FriendAdapter;
import cn.ixletro.dig.ui.pager.ViewListPagerAdapter;
import cn.ixletro.dig.ui.wrap_lay.FollowListLay;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;

/**
 * 我的关注（好友）
 */
public class MyFriendListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private ThemeService themeService;// 逻辑
	private ServerApi serverApi;// 逻辑
	private ArticleCategoryLogic articleCategoryLogic;// 逻辑

	private FriendAdapter friendAdapter;// 关注的人适配器
	private FollowListLay friendAdapterHolder;// 关注的人Holder

	/**
	 * -1 means no tab has been chosen yet; initData turns it into 0.
	 */
	private int currentTab = -1;// 当前选择的标签
	private ArrayList<TextView> tabViews = new ArrayList<TextView>();// 标签

	ListViewFriendly friendListView;

	ViewPager viewPager;// 此页面view

	@Override
	public int getLayoutId() {
		return R.layout.title_top_tabs;
	}

	@Override
	public View createContentView() {
		// Built once and reused, so repeated calls return the same pager that initPager later
		// configures.
		if (viewPager == null) {
			viewPager = new ViewPager(this);
			viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
		}
		return viewPager;
	}

	@Override
	public int getContentLayoutId() {
		return 0;
	}

	@Override
	public void onPageSelected(int position) {
		// Swipes pass refresh false, yet tab 0 still reloads, because selectTab calls
		// loadFriends(true) for it.
		currentTab = position;
		selectTab(currentTab, false);
	}

	@Override
	public void onPageScrolled(int h, float w, int vw) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void registerActions(IntentFilter intentFilter) {
		intentFilter.addAction("cn.ixletro.dig.action.ATTENTION");
	}

	@Override
	public void onBroadcast(String action, Bundle bundle) {
		if ("cn.ixletro.dig.action.ATTENTION".equals(action)) {
			if (bundle != null) {
				int attentionType = bundle.getInt("attention_type");
				if (1 == attentionType) {
					String id = bundle.getString("attention_id");
					boolean attentioned = bundle
							.getBoolean("attention_status");
					// The friend list highlights the user only when the new status is not
					// following; the FollowListLay gets the id and status either way.
					if (friendAdapter != null && !attentioned) {
						friendAdapter.highlightUser(id);
					}
					if (friendAdapterHolder != null) {
						friendAdapterHolder.applyFilter(id, attentioned);
					}
				}
			}
		}

	}

	@Override
	public void initViews() {
		final View shareView = findViewById(R.id.top_tabs_right_action);
		UiHelper.clearClickListener(shareView);
		shareView.setOnClickListener(new MyFriendListShareClickListener(this));
		shareView.setVisibility(View.GONE);
		initTabs();
		initPager();
	}

	/**
	 * 选择标签
	 * 
	 * @param selectedTab
	 */
	private void selectTab(int selectedTab, boolean refresh) {
		currentTab = selectedTab;
		highlightTab(currentTab);
		switch (currentTab) {
		case 0:
			// Tab 0 reloads with true whatever the refresh argument is; only the FollowListLay
			// page receives that argument.
			loadFriends(true);
			break;

		case 1:
			friendAdapterHolder.refresh(refresh);
			break;
		}
	}

	/**
	 * 加载关注的人
	 * 
	 * @param refresh
	 *            true下拉刷新；false第一次加载
	 */
	void loadFriends(boolean refresh) {
		// Logged-out users get no request, and the list keeps its current state.
		if (UserSession.getInstance().isLoggedIn()) {
			String id = UserSession.getInstance().getUser().id;
			// 2 marks a pull refresh and 1 a first load; the same flag also goes to the callback.
			int loadType = refresh ? 2 : 1;
			initLogics();
			serverApi.loadFollowers(loadType, id, new MyFriendListRequestCallback(
					this, refresh));
		}
	}

	/**
	 * 显示选择的标签
	 * 
	 * @param selectedTab
	 *            选择的标签
	 */
	private void highlightTab(int selectedTab) {
		final int size = tabViews.size();
		// Out-of-range indexes, including the initial -1, leave the tab styles unchanged.
		if (selectedTab < 0 || selectedTab > size - 1) {
			return;
		}

		for (int i = 0; i < size; i++) {
			final TextView tab = tabViews.get(i);
			if (i == selectedTab) {
				tab.setTextColor(getResources().getColor(R.color.text_color_blue_dark));
				// Tab 0 gets to_left_active and any other selected tab gets to_right_active.
				tab.setBackgroundResource(i == 0 ? R.drawable.to_left_active
						: R.drawable.to_right_active);
			} else {
				tab.setTextColor(getResources().getColor(R.color.text_color_grey_dark));
				tab.setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}

	/**
	 * 初始化标签
	 */
	private void initTabs() {
		tabViews.clear();
		tabViews.add((TextView) findViewById(R.id.tab_follows));
		tabViews.add((TextView) findViewById(R.id.tab_fans));

		final int size = tabViews.size();
		for (int i = 0; i < size; i++) {
			// Each listener is bound to its own index, matching the page order built in initPager.
			tabViews.get(i).setOnClickListener(new MyFriendListTabClickListener(this, i));
		}
	}

	/**
	 * 初始化页面
	 */
	private void initPager() {
		friendListView = createFriendList();
		friendAdapterHolder = new FollowListLay(this);
		ArrayList<View> pagerViews = new ArrayList<View>();
		// Page order must match tab order: index 0 is the friend list and index 1 the
		// FollowListLay, as selectTab assumes.
		pagerViews.add(friendListView);
		pagerViews.add(friendAdapterHolder);
		ViewListPagerAdapter articleCategoryPagerAdapter = new ViewListPagerAdapter(
				this, pagerViews);
		viewPager.setAdapter(articleCategoryPagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.back).setVisibility(View.GONE);
	}

	private ListViewFriendly createFriendList() {
		ListViewFriendly listView = new ListViewFriendly(this);
		listView.getListViewInner().setTipsNoMore(R.string.list_no_more);
		listView.setErrorViewClickListner(new MyFriendListRefreshClickListener(this));
		listView.setRefreshListener(new MyFriendListTabListener(this), 2);
		// The adapter is kept in friendAdapter so broadcasts can update it.
		friendAdapter = new FriendAdapter(this, listView);
		listView.setAdapter(friendAdapter);
		return listView;
	}

	@Override
	public void initData() {
		if (currentTab == -1) {
			currentTab = 0;
		}
		selectTab(currentTab, false);
	}

	/**
	 * 初始化逻辑
	 */
	private void initLogics() {
		// Each helper is created once on the first load and then reused.
		if (themeService == null) {
			themeService = new ThemeService();
		}
		if (serverApi == null) {
			serverApi = new ServerApi();
		}
		if (articleCategoryLogic == null) {
			articleCategoryLogic = new ArticleCategoryLogic();
		}
	}

	@Override
	public void onRefresh() {
		selectTab(currentTab, true);
	}

	@Override
	public void onAccountChanged() {
		selectTab(currentTab, true);
	}

	@Override
	public boolean hasTitleBar() {
		return true;
	}

}
