/*
 * Shows two tabbed pages in a ViewPager built in code: a list loaded through
 * ServerApi.loadMostLoveUsers and a friend list loaded through
 * ArticleCategoryLogic.loadFriendList. Tab header clicks, page swipes, initData and onRefresh all
 * go through selectTab. selectTab records currentTab, recolors the headers and reloads that tab's
 * data, so every visit to a page fetches it again. Attention broadcasts update the follow state in
 * both adapters, and an account change closes the activity.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.ArticleCategoryLogic;
import cn.ixletro.dig.logic.api.ServerApi;
import cn.ixletro.dig.ui.adapter.AttentionUserAdapter;
import cn.ixletro.dig.ui.adapter.BestLoveAdapter;
import cn.ixletro.dig.ui.pager.ViewListPagerAdapter;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

import java.util.ArrayList;

public class FriendQuickMatingActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener {

	private ServerApi matingApi;
	private ArticleCategoryLogic friendApi;

	/**
	 * These indexes serve both as header positions in tabViews and as page positions in the pager,
	 * so their order must match initTabs and initPager.
	 */
	private final int TAB_MATING = 0;
	private final int TAB_FRIEND = 1;

	ViewPager viewPager;
	ListViewFriendly matingList;
	ListViewFriendly friendList;

	private BestLoveAdapter matingAdapter;
	private AttentionUserAdapter friendAdapter;

	private ArrayList<TextView> tabViews = new ArrayList<>();

	private int currentTab = TAB_MATING;

	@Override
	public int getContentLayoutId() {
		// Returns 0 for the content layout; createContentView builds the pager in code instead.
		return 0;
	}

	@Override
	public int getLayoutId() {
		return R.layout.toolbar_quick_mating;
	}

	@Override
	public View createContentView() {
		viewPager = new ViewPager(this);
		viewPager.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		return viewPager;
	}

	@Override
	public void initViews() {
		// Tabs are set up before the pager, and both rely on viewPager already existing from
		// createContentView.
		initTabs();
		initPager();
	}

	/**
	 * Creates both API objects lazily, so either loader can run first.
	 */
	private void ensureApis() {
		if (matingApi == null) {
			matingApi = new ServerApi();
		}
		if (friendApi == null) {
			friendApi = new ArticleCategoryLogic();
		}
	}

	final void loadMating() {
		ensureApis();
		matingApi.loadMostLoveUsers(new FirstQuickMatingDataCallback(this));
	}

	@Override
	public void initData() {
		selectTab(TAB_MATING);
	}

	final void loadFriends() {
		ensureApis();
		friendApi.loadFriendList(new SecondQuickMatingDataCallback(this));
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.ll_loading).setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
		selectTab(currentTab);
	}

	@Override
	public void onAccountChanged() {
		finish();
	}

	/**
	 * Empty ids are ignored; otherwise the user's follow flag is pushed to whichever adapters
	 * already exist.
	 */
	private void updateAttention(String userid, boolean status) {
		if (!TextUtils.isEmpty(userid)) {
			if (matingAdapter != null) {
				matingAdapter.updateAttention(userid, status);
			}

			if (friendAdapter != null) {
				friendAdapter.updateFollowState(userid, status);
			}
		}
	}

	@Override
	public void onPageScrolled(int i, float v, int i1) {
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}

	/**
	 * Any index other than the two tabs still overwrites currentTab but changes neither the
	 * highlight nor the data.
	 */
	private void selectTab(int selectedIndex) {
		currentTab = selectedIndex;

		switch (selectedIndex) {
		case TAB_MATING:
			highlightTab(TAB_MATING);
			loadMating();
			break;

		case TAB_FRIEND:
			highlightTab(TAB_FRIEND);
			loadFriends();
			break;

		default:
			break;
		}
	}

	private void highlightTab(int selectedIndex) {
		int count = tabViews.size();
		// Out-of-range indexes are ignored. For index 1 with two tabs, tab 0 becomes tab_yellow_05
		// on a white background and tab 1 becomes tab_yellow_06 with the right-hand selected
		// drawable; only index 0 uses the left-hand drawable.
		if (selectedIndex >= 0 && selectedIndex <= count - 1) {
			for (int i = 0; i < count; ++i) {
				TextView tab = tabViews.get(i);
				if (i == selectedIndex) {
					tab.setTextColor(getResources().getColor(
							R.color.tab_yellow_06));
					int res = (i == 0) ? R.drawable.tab_selected_left_yellow
							: R.drawable.tab_selected_right_yellow;
					tab.setBackgroundResource(res);
				} else {
					tab.setTextColor(getResources().getColor(
							R.color.tab_yellow_05));
					tab.setBackgroundColor(getResources().getColor(
							R.color.tab_bg_white));
				}
			}
		}
	}

	private void initTabs() {
		tabViews.clear();
		tabViews.add((TextView) findViewById(R.id.tv_mating));
		tabViews.add((TextView) findViewById(R.id.tv_friends));

		int count = tabViews.size();

		for (int i = 0; i < count; ++i) {
			// Each listener receives its tab position, which must line up with the TAB_ constants.
			tabViews.get(i).setOnClickListener(new TabClickListener(this, i));
		}
	}

	private void initPager() {
		ArrayList<View> views = new ArrayList<>();
		initMatingList();
		initFriendList();

		// This order makes page 0 the mating list and page 1 the friend list, matching the
		// positions that onPageSelected passes to selectTab.
		views.add(matingList);
		views.add(friendList);

		ViewListPagerAdapter adapter = new ViewListPagerAdapter(this, views);
		viewPager.setAdapter(adapter);

		viewPager.setOnPageChangeListener(this);
	}

	private void initMatingList() {
		matingList = new FriendQuickMatingListView(this, this);
		matingList.setRefreshListener(new QuickMatingEventListener(this), 1);
		matingList.getListViewInner().setTipsNoMore(R.string.tips_nomore_normal);
		matingList.setErrorViewClickListner(new QuickMatingRefreshClickListener(this));

		matingAdapter = new BestLoveAdapter(this);
		matingList.setAdapter(matingAdapter);
	}

	private void initFriendList() {
		friendList = new SecondQuickMatingListView(this, this);
		friendList.setRefreshListener(new SecondQuickMatingEventListener(this), 1);
		friendList.getListViewInner()
				.setTipsNoMore(R.string.tips_nomore_normal);
		friendList
				.setErrorViewClickListner(new SecondQuickMatingRefreshClickListener(this));

		friendAdapter = new AttentionUserAdapter(this);
		friendList.setAdapter(friendAdapter);
	}

	@Override
	public void registerActions(IntentFilter intentFilter) {
		intentFilter.addAction("cn.ixletro.dig.action.ATTENTION");
	}

	@Override
	public void onBroadcast(String action, Bundle bundle) {
		// Only attention events whose attention_type is 1 are applied; a missing bundle is
		// skipped.
		if ("cn.ixletro.dig.action.ATTENTION".equals(action) && (bundle != null)
				&& (1 == bundle.getInt("attention_type"))) {
			String useId = bundle.getString("attention_id");
			boolean status = bundle.getBoolean("attention_status");
			updateAttention(useId, status);
		}
	}

}
