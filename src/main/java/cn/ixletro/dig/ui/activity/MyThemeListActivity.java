/*
 * A three-tab list of managed themes, built on the same pager-and-indicator pattern as the order
 * list. Each tab owns a ListViewFriendly with a SocialThemeAdapter3. themeTypeOf maps the tab
 * index to a theme type string, and loadThemes asks ThemeService for that type with a
 * ThemeListCallback2 bound to the tab's list. initData starts on tab 0. Swipes slide the
 * indicator, and selecting a page reloads that tab. A MODIFY_THEME broadcast hands the edited
 * theme to every tab's adapter.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialThemeAdd;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.ui.adapter.SocialThemeAdapter3;
import cn.ixletro.dig.ui.pager.ViewListPagerAdapter;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;

/**
 * 我的主题
 */
public class MyThemeListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private ThemeService themeService;

	/**
	 * -1 until initData selects tab 0.
	 */
	private int currentTab = -1;// 当前选择的标签

	private ArrayList<TextView> tabViews = new ArrayList<TextView>();// 标签
	private ArrayList<ListViewFriendly> listViews = new ArrayList<ListViewFriendly>();// 列表
	private ArrayList<SocialThemeAdapter3> themeAdapters = new ArrayList<SocialThemeAdapter3>();// 适配器
	private View indicatorView;// 标签选中样式
	/**
	 * Width of one tab slot in pixels: the screen width divided by 3.
	 */
	private int indicatorWidth;
	/**
	 * Left inset that centres the narrower indicator inside its slot.
	 */
	private int indicatorOffset;

	ViewPager viewPager;

	@Override
	public int getLayoutId() {
		return R.layout.title_top_theme_tabs;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.top_tickets_list_gvp;
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
	}

	@Override
	public void onPageScrolled(int h, float w, int vw) {
		moveIndicator(h, w);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * 移动选中前景框
	 * 
	 * @param position
	 * @param offset
	 */
	private void moveIndicator(int position, float offset) {
		RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams) indicatorView
				.getLayoutParams();
		// Worked example on a 1080-pixel screen: slot 360, bar 240, inset 60. Page 1 swiped
		// halfway gives 1*360 + 60 + 0.5*360 = 600, so the bar spans 600 to 840 and is centred on
		// the boundary between tabs 1 and 2.
		indicatorParams.leftMargin = (int) (position * indicatorWidth + indicatorOffset + offset
				* indicatorWidth);
		indicatorView.setLayoutParams(indicatorParams);
	}

	@Override
	public void registerActions(IntentFilter intentFilter) {
		intentFilter.addAction("cn.ixletro.dig.action.MODIFY_THEME");
	}

	@Override
	public void onBroadcast(String action, Bundle bundle) {
		if ("cn.ixletro.dig.action.MODIFY_THEME".equals(action)) {
			if (bundle != null) {
				// The lookup runs once, and the same object goes to every adapter; it is null if
				// the key is missing.
				SocialThemeAdd theme = (SocialThemeAdd) bundle
						.getSerializable("modify_theme_data");
				int size = themeAdapters.size();
				// Each adapter receives the theme, whatever theme type it was built for.
				for (int i = 0; i < size; i++) {
					final SocialThemeAdapter3 adapter = themeAdapters.get(i);
					adapter.updateTheme(theme);
				}
			}
		}

	}

	@Override
	public void initViews() {
		final View addButton = findViewById(R.id.tickets_add);
		final View manualButton = findViewById(R.id.tickets_manual);
		UiHelper.clearClickListener(addButton);
		UiHelper.clearClickListener(manualButton);
		addButton.setOnClickListener(new ThemeAddClickListener(this));
		manualButton.setOnClickListener(new ThemeManualClickListener(this));

		initTabs();
		initPager();
	}

	/**
	 * 选择标签
	 * 
	 * @param selectedTab
	 */
	private void selectTab(int selectedTab) {
		highlightTab(selectedTab);
		currentTab = selectedTab;
		// Every selection reloads with refresh true, even for the tab already shown.
		loadThemes(currentTab, true);
	}

	/**
	 * 加载主题
	 * 
	 * @param refresh
	 *            true下拉刷新；false第一次加载
	 */
	void loadThemes(int tab, boolean refresh) {
		String themeType = themeTypeOf(tab);
		// Indexes outside 0 to 2 have no type and send no request.
		if (TextUtils.isEmpty(themeType)) {
			return;
		}

		int loadType = refresh ? 2 : 1;

		ListViewFriendly listView = listViewAt(tab);
		initLogic();
		themeService.loadManagedThemes(this, loadType, themeType,
				new ThemeListCallback2(this, listView, refresh));
	}

	/**
	 * 获取每一标签的主题类型
	 * 
	 * @param index
	 * @return
	 */
	private String themeTypeOf(int index) {
		// The mapping is not in index order: tab 0 asks for "1", tab 1 for "0" and tab 2 for "3".
		String themeType = null;
		switch (index) {
		case 0:
			themeType = "1";
			break;

		case 1:
			themeType = "0";
			break;

		case 2:
			themeType = "3";
			break;
		}
		return themeType;
	}

	/**
	 * 获取每一标签主题列表
	 * 
	 * @param index
	 * @return
	 */
	private ListViewFriendly listViewAt(int index) {
		// Out-of-range indexes return null instead of throwing.
		if (index < 0 || index >= 3) {
			return null;
		}

		ListViewFriendly listView = listViews.get(index);
		return listView;
	}

	/**
	 * 显示选择的标签
	 * 
	 * @param selectedTab
	 *            选择的标签
	 */
	private void highlightTab(int selectedTab) {
		// Fixed at three, so initTabs must have filled tabViews first.
		final int size = 3;
		for (int i = 0; i < size; i++) {
			final TextView tab = tabViews.get(i);
			if (i == selectedTab) {
				tab.setTextColor(getResources().getColor(R.color.text_color_orange));
			} else {
				tab.setTextColor(getResources().getColor(R.color.text_color_theme_tab_normal));
			}
		}
	}

	/**
	 * 初始化标签
	 */
	private void initTabs() {
		tabViews.clear();
		tabViews.add((TextView) findViewById(R.id.tab_recent_themes));
		tabViews.add((TextView) findViewById(R.id.tab_draft_themes));
		tabViews.add((TextView) findViewById(R.id.tab_expired_themes));

		final int size = 3;
		for (int i = 0; i < size; i++) {
			tabViews.get(i).setOnClickListener(new ThemeTabClickListener(this, i));
		}

		indicatorView = findViewById(R.id.indicator);
		indicatorWidth = UiHelper.getScreenWidth() / size;
		// The bar is two thirds of a slot wide, and indicatorOffset splits the remaining third
		// evenly between the two sides.
		int width = (int) (indicatorWidth / 1.5);
		indicatorOffset = (indicatorWidth - width) / 2;
		indicatorView.getLayoutParams().width = width;
	}

	/**
	 * 初始化页面
	 */
	private void initPager() {
		// Must run in the order 0, 1, 2, because createListView inserts at its own index and
		// List.add(index) fails past the end.
		createListView(0);
		createListView(1);
		createListView(2);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		ViewListPagerAdapter articleCategoryPagerAdapter = new ViewListPagerAdapter(
				this, listViews);
		viewPager.setAdapter(articleCategoryPagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	private ListViewFriendly createListView(int index) {
		ListViewFriendly listView = new ListViewFriendly(this);
		listView.setRefreshListener(new ThemeListCallback(this, index, listView), 0);
		listView.getListViewInner().setTipsNoMore(R.string.list_no_more);
		listView.setErrorViewClickListner(new ThemeRefreshClickListener(this, index));
		SocialThemeAdapter3 adapter = new SocialThemeAdapter3(this,
				themeTypeOf(index));
		listView.setAdapter(adapter);

		// Keeps listViews and themeAdapters aligned by tab index for listViewAt and onBroadcast.
		listViews.add(index, listView);
		themeAdapters.add(index, adapter);

		return listView;
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.back).setVisibility(View.GONE);
	}

	@Override
	public void initData() {
		if (currentTab == -1) {
			currentTab = 0;
		}
		selectTab(currentTab);
		// Offset 0 places the bar centred under the selected tab.
		moveIndicator(currentTab, 0);
	}

	/**
	 * 初始化逻辑
	 */
	private void initLogic() {
		if (themeService == null) {
			themeService = new ThemeService();
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onAccountChanged() {
		finish();
	}

	@Override
	public boolean hasTitleBar() {
		return true;
	}
}
