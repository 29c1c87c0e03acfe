/*
 * Hosts three list tabs in a pager under a row of titles with a sliding indicator. load must run
 * first: it binds the inflated titles and indicator, builds the three lists and the pager, and
 * wires the refresh-time callbacks. showCurrent then picks the first tab. Page callbacks slide the
 * indicator during a scroll; on selection they highlight the tab and either auto-refresh a stale
 * list or load an empty one. currentTab is -1 until showCurrent runs and afterwards tracks the
 * selected page.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.pager.ViewListPagerAdapter;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.NetworkUtils;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class TabbedPagerLay extends RelativeLayout implements ViewPager.OnPageChangeListener {

	private ArrayList<TextView> tabTitles = new ArrayList<TextView>();
	private View indicator;
	/**
	 * Pixel width of one tab, which is a third of the screen, and also the distance the indicator
	 * moves per page.
	 */
	private int indicatorWidth;

	private Activity activity;
	ViewPager pager;

	private ThemeHeaderList hotTab;
	private ThemeListView filmTab;
	private ThemeListView otherTab;

	private int firstShowTab = 0; // 要显示的第一个 tab
	private int currentTab = -1;

	private void moveIndicator(int _position, float positionOffset) {
		LayoutParams params = (LayoutParams) indicator.getLayoutParams();
		// With a 1080 px screen, indicatorWidth is 360, so page 1 scrolled halfway gives a left
		// margin of 360 + 180 = 540.
		params.leftMargin = (int) (indicatorWidth * _position + indicatorWidth * positionOffset);
		indicator.setLayoutParams(params);
	}

	public TabbedPagerLay(Context context) {
		super(context);

		init(context);

	}

	private void init(Context context) {
		activity = (Activity) context;
		// Top padding leaves room for the top bar.
		setPadding(0, getResources().getDimensionPixelSize(R.dimen.top_bar_height), 0, 0);
		LayoutInflater.from(context).inflate(R.layout.tabs, this, true);

	}

	private void bindTabs() {
		tabTitles.clear();
		tabTitles.add((TextView) findViewById(R.id.tab_title_1));
		tabTitles.add((TextView) findViewById(R.id.tab_title_2));
		tabTitles.add((TextView) findViewById(R.id.tab_title_3));
		// Exactly three titles are expected, and each click listener's index matches its page
		// index.
		for (int i = 0; i < 3; i++) {
			tabTitles.get(i).setOnClickListener(new TabClickListener(this, i));
		}

		indicator = findViewById(R.id.indicator);
		// Integer division drops any remainder, so a 1081 px screen still gives 360 px.
		indicatorWidth = UiHelper.getScreenWidth() / 3;
		indicator.getLayoutParams().width = indicatorWidth;

	}

	private RefreshTimeListener refreshCallback(final int tabIndex) {
		return new TabRefreshCallback(this, tabIndex);
	}

	private void setupPager() {

		pager = (ViewPager) findViewById(R.id.pager);

		hotTab = new ThemeHeaderList(activity);
		filmTab = new ThemeListView(activity, "film_tv");
		otherTab = new ThemeListView(activity, "other");

		ArrayList<View> content = new ArrayList<View>();
		content.add(hotTab);
		content.add(filmTab);
		content.add(otherTab);
		ViewListPagerAdapter pageradapter = new ViewListPagerAdapter(activity, content);
		pager.setAdapter(pageradapter);
		// The layout itself receives the page callbacks, so swipes and title clicks both end in
		// selectTab.
		pager.setOnPageChangeListener(this);

	}

	private void selectTab(int index) {
		currentTab = index;
		highlightTab(index);

		// This is the time saved by TabRefreshCallback. A value of 0 or less counts as never
		// refreshed, which skips the auto-refresh below.
		long _lastRefreshTime = AppSettings.getRefreshTime(index);
		long delta = System.currentTimeMillis() - _lastRefreshTime;

		// 5 分钟
		boolean forceRefresh = delta >= 300000L;
		DebugLog.traceFormat("tab forceRefresh --> hittop tab = %s, intervalTime = %ss, force = %s", index, delta / 1000,
				forceRefresh);

		// 超过一定时间,应该自动刷新当前tab
		if (_lastRefreshTime > 0 && forceRefresh && NetworkUtils.isNetworkAvailable(JoyApp.getInstance())) {

			// Only a non-empty list is auto-refreshed; an empty stale list falls through to the
			// normal load below.
			ListViewFriendly lv = getCurLisView();
			if (lv != null && !lv.isEmpty()) {
				lv.getListViewInner().autoRefresh();
				// Returning here skips the empty check below, since this list already has data.
				return;
			}
		}
		// A tab that has data and is not stale is left as it is; only an empty tab loads.
		switch (index) {
		case 0:
			if (hotTab.isEmpty()) {
				hotTab.loadData(true);
			}
			break;

		case 1:
			if (filmTab.isEmpty()) {
				filmTab.loadData(true);
			}
			break;
		case 2:
			if (otherTab.isEmpty()) {
				otherTab.loadData(true);
			}
			break;
		}

	}

	private void highlightTab(int index) {
		for (int i = 0; i < 3; i++) {
			TextView v = tabTitles.get(i);
			if (i == index) {
				v.setTextColor(getResources().getColor(R.color.blue_title));
				v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
			} else {
				v.setTextColor(getResources().getColor(R.color.text_black));
				v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			}
		}
	}

	/**
	 * Maps currentTab to its list; -1 or any other index yields null.
	 */
	private ListViewFriendly getCurLisView() {
		ListViewFriendly lv = null;
		switch (currentTab) {
		case 0:
			lv = hotTab;
			break;
		case 1:
			lv = filmTab;
			break;
		case 2:
			lv = otherTab;
			break;
		default:
			lv = null;
			break;
		}
		return lv;
	}

	/**
	 * On the first call, a nonzero first tab is reached through setCurrentItem, whose page
	 * callback selects it; the indicator moves under it at once. Tab 0 is selected directly,
	 * since the pager starts there.
	 */
	public void showCurrent() {

		if (currentTab == -1) {
			currentTab = firstShowTab;
			if (currentTab != 0) {
				pager.setCurrentItem(currentTab);
				moveIndicator(currentTab, 0);
				return;
			}
		}
		// Later calls reselect the current tab, so a stale list can refresh whenever the layout is
		// shown again.
		selectTab(currentTab);
		moveIndicator(currentTab, 0);

	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
	}

	@Override
	public void onPageScrolled(int _position, float _positionOffset, int _positionOffsetPixels) {
		// The indicator follows the scroll continuously, at the page position plus the scrolled
		// fraction.
		moveIndicator(_position, _positionOffset);

	}

	/**
	 * The null checks let keyword changes arrive before load has built the tabs.
	 */
	public void refresh(String keyword) {
		if (hotTab != null) {
			hotTab.setKeyword(keyword);
		}
		if (filmTab != null) {
			filmTab.setKeyword(keyword);
		}
		if (otherTab != null) {
			otherTab.setKeyword(keyword);
		}
	}

	/**
	 * Uses the same guard as refresh and passes the reorder flag through to each list.
	 */
	public void refreshWithForce(String keyword, boolean reOrderCategory) {
		if (hotTab != null) {
			hotTab.setFilter(keyword, reOrderCategory);
		}
		if (filmTab != null) {
			filmTab.setFilter(keyword, reOrderCategory);
		}
		if (otherTab != null) {
			otherTab.setFilter(keyword, reOrderCategory);
		}
	}

	/**
	 * Must run after load, because the tabs are created there.
	 */
	public void refreshAll() {

		hotTab.reload();
		filmTab.reload();
		otherTab.reload();

	}

	public void load(int top) {

		bindTabs();
		setupPager();
		// Each list starts at item 0, placed top pixels below the list's top edge.
		hotTab.getListViewInner().setSelectionFromTop(0, top);
		filmTab.getListViewInner().setSelectionFromTop(0, top);
		otherTab.getListViewInner().setSelectionFromTop(0, top);

		// Each callback index matches the page index that selectTab uses to read refresh times.
		hotTab.setRefreshTimeListener(refreshCallback(0));
		filmTab.setRefreshTimeListener(refreshCallback(1));
		otherTab.setRefreshTimeListener(refreshCallback(2));
	}

	/**
	 * Read only on the first showCurrent call, so a change made afterwards has no effect.
	 */
	public void setFirstShowTab(int firstShowTab) {
		this.firstShowTab = firstShowTab;
	}

}
