/*
 * Hosts five tab containers (home, perform, meeting, mall, discover) that the bottom buttons
 * switch between, under a header whose controls change with the selected tab. initViews finds the
 * header views first and measures the bottom bar. It hands that height to each tab and finally
 * builds tabContainers in index order 0–4, the indices that selectTab, onClick and bottomButtons
 * all share. onResume reselects currentTab, defaulting to 0, and refreshes the avatar, unread
 * badge and attention count. The actions listed in registerActions are dispatched in onBroadcast,
 * which patches items of the home or meeting tab in place. onDestroy releases process-wide
 * singletons, the share temp directory and the app's cached bitmap.
 */
package cn.ixletro.dig.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppPaths;
import cn.ixletro.dig.data.model.AttentionCount;
import cn.ixletro.dig.data.model.User;
import cn.ixletro.dig.logic.AudioPlayer;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.AccountRequest;
import cn.ixletro.dig.logic.api.ArticleCategoryLogic;
import cn.ixletro.dig.logic.api.MessageManager;
import cn.ixletro.dig.logic.category.CategorySyncManager;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.wrap_lay.MainBottomBtn;
import cn.ixletro.dig.ui.wrap_lay.MainTabDiscoverLay;
import cn.ixletro.dig.ui.wrap_lay.MainTabHomeLay;
import cn.ixletro.dig.ui.wrap_lay.MainTabMallLay;
import cn.ixletro.dig.ui.wrap_lay.MainTabMeetingLay;
import cn.ixletro.dig.ui.wrap_lay.MainTabPerform;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.util.BackExitHelper;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.FileUtils;
import cn.ixletro.dig.util.UiHelper;
import cn.sharesdk.framework.ShareSDK;

import java.util.Arrays;
import java.util.List;

public class HomeV3Activity extends BaseActivity implements View.OnClickListener {

	@Override
	public boolean hasTitleBar() {
		return false;
	}

	/**
	 * The header lies over the tabs, which leave room for it as they do for the bottom bar.
	 */
	@Override
	public boolean isVertical() {
		return false;
	}

	/**
	 * Each of the nine actions added here has its own branch in onBroadcast, so the two lists must
	 * be kept in step.
	 */
	@Override
	public void registerActions(IntentFilter filter) {
		filter.addAction("cn.ixletro.dig.action.ADD_COMMENT");
		filter.addAction("cn.ixletro.dig.action.DELETE_POST");
		filter.addAction("cn.ixletro.dig.action.SEND_POST");
		filter.addAction("cn.ixletro.dig.action.COLLECT_POST");
		filter.addAction("cn.ixletro.dig.action.AGREE_OR_COMBAT");
		filter.addAction("cn.ixletro.dig.action.SHOOT_SCORE");
		filter.addAction("cn.ixletro.dig.action.ATTENTION");
		filter.addAction("cn.ixletro.dig.action.SEND_FLOWER");
		filter.addAction("cn.ixletro.dig.action.MEETING_RESERVE");
	}

	/**
	 * Every branch except SEND_POST reads the bundle and is skipped when it is null. The tab null
	 * checks keep a broadcast that arrives before initViews from failing.
	 */
	@Override
	public void onBroadcast(String action, Bundle data) {
		if ("cn.ixletro.dig.action.ADD_COMMENT".equals(action)) {
			if (data != null) {
				String sourceType = data.getString("source");
				String sourceId = data.getString("source_id");
				// Only comments whose source is "post" are forwarded; comments on other sources
				// leave the home tab unchanged.
				if ("post".equals(sourceType)) {
					if (homeTab != null) {
						homeTab.addFloatItem(sourceId);
					}
				}
			}
		} else if ("cn.ixletro.dig.action.DELETE_POST".equals(action)) {
			if (data != null) {
				String postId = data.getString("post_id");
				if (homeTab != null) {
					homeTab.addFloatPost(postId);
				}
			}
		} else if ("cn.ixletro.dig.action.SEND_POST".equals(action)) {
			if (homeTab != null) {
				homeTab.onHidden();
			}
		} else if ("cn.ixletro.dig.action.COLLECT_POST".equals(action)) {
			if (data != null) {
				String postId = data
						.getString("collect_origin_id");
				boolean collectState = data
						.getBoolean("collected");
				if (homeTab != null) {
					homeTab.updateFloatItem(postId, collectState);
				}
			}
		} else if ("cn.ixletro.dig.action.SHOOT_SCORE".equals(action)) {
			if (data != null) {
				String themeId = data.getString("shoot_score_id");
				String calType = data
						.getString("shoot_score_type");
				// As with comments, only scores on "post" reach the home tab.
				if ("post".equals(calType)) {
					if (homeTab != null) {
						homeTab.updateScoredPanel(themeId);
					}
				}
			}
		} else if ("cn.ixletro.dig.action.ATTENTION".equals(action)) {
			if (data != null) {
				int type = data.getInt("attention_type");
				// Only attention types 2 and 3 trigger a reload of the count; any other value,
				// including the getInt default 0 for a missing key, is ignored.
				if (2 == type || 3 == type) {
					refreshAttentionCount();
				}
			}
		} else if ("cn.ixletro.dig.action.AGREE_OR_COMBAT".equals(action)) {
			if (data != null) {
				String sourceId = data
						.getString("agree_source_id");
				String type = data.getString("agree_type");
				String opType = data
						.getString("agreeoperate_type");
				// Only "post" agree/combat events update the home list; opType is passed through
				// uninterpreted.
				if ("post".equals(type)) {
					if (homeTab != null) {
						homeTab.updateItemAgree(sourceId, opType);
					}
				}
			}
		} else if ("cn.ixletro.dig.action.SEND_FLOWER".equals(action)) {
			if (data != null) {
				String themeId = data
						.getString("send_flower_theme_id");
				if (homeTab != null) {
					homeTab.setAttentionText(themeId);
				}
			}
		} else if ("cn.ixletro.dig.action.MEETING_RESERVE".equals(action)) {
			if (data != null) {
				String id = data
						.getString("meeting_reserve_id");
				boolean flag = data
						.getBoolean("meeting_reserve_status");
				if (meetingTab != null) {
					meetingTab.applyFilterFlag(id, flag);
				}
			}
		}
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_home;
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_normal_header;
	}

	@Override
	public void initViews() {
		initHeaderViews();

		initBottomBar();
		initHomeTab();
		initPerformTab();
		initMeetingTab();
		initMallTab();
		initDiscoverTab();

		// The array order is the tab index, so every tab must already be looked up above, or
		// selectTab would call into a null entry.
		tabContainers = Arrays.asList(new ViewGroup[] { homeTab, performTab,
				meetingTab, mallTab, discoverTab });
	}

	private void initHomeTab() {
		homeTab = (MainTabHomeLay) findViewById(R.id.home_pager_lay);
		// Depends on initBottomBar having run first; otherwise bottomBarHeight would still be 0
		// and the tab would leave no room for the bar.
		homeTab.onTabVisible(bottomBarHeight, themeTip);
	}

	private void initBottomBar() {
		View bottom = findViewById(R.id.bottom_lay);
		bottom.setClickable(true);
		// Measuring with UNSPECIFIED specs gives the bar's natural height before any layout pass
		// has happened, when getHeight would still return 0.
		bottom.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		bottomBarHeight = bottom.getMeasuredHeight();
		DebugLog.traceMessage("height bottom = " + bottomBarHeight);
		// The first argument becomes the key in bottomButtons and must match the tab index
		// selectTab receives for that button.
		bindBottomButton(0, R.id.home);
		bindBottomButton(1, R.id.perform);
		bindBottomButton(2, R.id.meeting);
		bindBottomButton(3, R.id.mall);
		bindBottomButton(4, R.id.me);

	}

	private void initHeaderViews() {
		attentionView = findViewById(R.id.album_attention_bt);
		bottomBar = findViewById(R.id.add_attention_bt);
		bottomBarMask = findViewById(R.id.back);
		attentionPanel = findViewById(R.id.attention_panel);
		themeTip = findViewById(R.id.theme_lay);
		titleView = (TextView) findViewById(R.id.title);
		avatarView = (UserAvatarLay) findViewById(R.id.avatar);
		avatarView.setAvatarSize(
				getResources().getDimensionPixelSize(
						R.dimen.main_user_avatar_width), false);
		bannerView = findViewById(R.id.banner_lay);
		feedbackView = findViewById(R.id.feedback_btn);
		UiHelper.clearClickListener(feedbackView);
		UiHelper.setDebouncedClickListener(feedbackView, this);

		// This local shadows the avatarView field and refers to header_lay; its clicks open the
		// user center in onClick.
		View avatarView = findViewById(R.id.header_lay);
		setClickListeners(avatarView);
		setClickListeners(bottomBar);

		UiHelper.clearClickListener(attentionPanel);
		UiHelper.setDebouncedClickListener(attentionPanel, this);

	}

	private void initPerformTab() {
		performTab = (MainTabPerform) findViewById(R.id.perform_pager_lay);
		performTab.onViewReady(bottomBarHeight, attentionPanel);
	}

	private void initMallTab() {
		mallTab = (MainTabMallLay) findViewById(R.id.mall_pager_lay);
		int left = getResources().getDimensionPixelSize(
				R.dimen.mall_left_menu_width);
		// Mall content is inset on the left by the menu width and at the bottom by the bar height.
		mallTab.setContentPadding(left, bottomBarHeight);

	}

	private void initMeetingTab() {
		meetingTab = (MainTabMeetingLay) findViewById(R.id.meeting_tab_lay);
		// The meeting tab is given top_lay along with the bar height.
		meetingTab.onTabVisible(bottomBarHeight, findViewById(R.id.top_lay));
	}

	private void initDiscoverTab() {
		discoverTab = (MainTabDiscoverLay) findViewById(R.id.discover_tab_lay);
		discoverTab.setBottomPadding(bottomBarHeight);
	}

	@Override
	public void initData() {
		// onKeyDown relies on this helper for every back press.
		mBackPressedHelper = new BackExitHelper(this);

		// Starts the update check each time the activity initialises its data.
		new AccountRequest().checkUpdate(this);
	}

	private void handleIntentUri() {
		Intent intent = getIntent();
		// The router is only invoked when the launching intent carried a uri_data extra; without
		// it the activity just shows its tabs.
		Uri uri = intent.getParcelableExtra("uri_data");
		DebugLog.traceFormat("getIntent Uri data = %s", uri);
		if (uri != null) {
			ActivityRouter.getInstance().handleUri(this, uri);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntentUri();
		UserSession.getInstance().refreshFromServer();
	}

	@Override
	public void hideTitleProgress() {
		View progress = findViewById(R.id.bottom_lay);
		progress.setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
		refreshHome();
	}

	@Override
	public void onAccountChanged() {
		refreshHome();
	}

	private void setClickListeners(View view) {
		UiHelper.clearClickListener(view);
		UiHelper.setDebouncedClickListener(view, this);
	}

	/**
	 * -1 means no tab has been shown yet; onResume turns it into 0. The feedback button also reads
	 * it to choose a rule page.
	 */
	private int currentTab = -1;
	/**
	 * Keyed by tab index (0–4) rather than by view id, so updateBottomButtons can compare keys
	 * directly with the selected tab.
	 */
	private SparseArray<MainBottomBtn> bottomButtons = new SparseArray<MainBottomBtn>();
	private View attentionPanel;
	private View themeTip;
	private View attentionView;
	private View feedbackView;
	private TextView titleView;
	private UserAvatarLay avatarView;
	private View bannerView;
	private MainTabHomeLay homeTab;
	private MainTabPerform performTab;
	private MainTabMallLay mallTab;
	private MainTabMeetingLay meetingTab;
	private MainTabDiscoverLay discoverTab;
	private View bottomBar;
	private int bottomBarHeight;
	private List<ViewGroup> tabContainers;
	private MessageManager bannerLogic;
	private BackExitHelper mBackPressedHelper;
	private View bottomBarMask;
	private ArticleCategoryLogic dataLogic;

	/**
	 * The meeting button maps to index 2 and the mall button to 3, matching tabContainers. The
	 * "me" button selects index 4, the discover container.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home: {
			selectTab(0);
			break;
		}
		case R.id.perform: {
			selectTab(1);
			break;
		}
		case R.id.mall: {
			selectTab(3);
			break;
		}
		case R.id.meeting: {
			selectTab(2);
			break;
		}
		case R.id.me: {
			selectTab(4);
			break;
		}
		case R.id.feedback_btn: {
			// Rule pages for the meeting and mall tabs
			if (2 == currentTab) {
				// Only the meeting (2) and mall (3) tabs open a rule page; on any other tab the
				// button does nothing, and updateTabVisibility hides it there anyway.
				ActivityRouter.getInstance().openWeb(this,
						"http://app.example/scoreRule/rule_6.html", null);
			} else if (3 == currentTab) {
				ActivityRouter.getInstance().openWeb(this,
						"http://app.example/scoreRule/rule_8.html", null);
			}
			break;
		}
		case R.id.attention_panel: {
			openAreaChooser();
			break;
		}
		case R.id.add_attention_bt: {
			ActivityRouter.getInstance().openAddAttentionTheme(this);
			break;
		}
		case R.id.header_lay: {
			ActivityRouter.getInstance().openUserCenter((Context) this);
			break;
		}
		}
	}

	private void bindBottomButton(int type, int id) {
		MainBottomBtn btn = (MainBottomBtn) findViewById(id);
		btn.setOnClickListener(this);
		bottomButtons.put(type, btn);
	}

	/**
	 * Shows the chosen container, hides the other four and then runs that tab's own on-show call,
	 * so each reselection repeats it. For example, selectTab(3) shows mallTab, hides 0, 1, 2 and
	 * 4, and calls mallTab.hideAll(). An out-of-range id such as -1 hides all five and runs no tab
	 * call; it also leaves every bottom button unselected.
	 */
	private void selectTab(int tabId) {
		currentTab = tabId;
		if (tabId >= 0 && tabId < 5) {
			tabContainers.get(tabId).setVisibility(View.VISIBLE);
		}
		for (int c = 0; c < 5; c++) {
			if (c != tabId) {
				tabContainers.get(c).setVisibility(View.GONE);
			}
		}
		switch (tabId) {
		case 0: {
			homeTab.showGuide();
			break;
		}
		case 1: {
			performTab.onResume();
			break;
		}
		case 2: {
			meetingTab.refreshCurrent();
			break;
		}
		case 3: {
			mallTab.hideAll();
			break;
		}
		case 4: {
			discoverTab.loadData();
			break;
		}
		default:
			break;
		}
		updateTabVisibility(tabId);
		updateBottomButtons(tabId);
	}

	/**
	 * Traced per tab: 0 shows the theme tip and the add-attention button and hides the title. 1
	 * hides that button and shows the area panel and the "perform" title. 2 shows attentionView
	 * and the feedback button and hides tip and title. 3 shows feedback with the "mall" title. 4
	 * shows the "me" title.
	 */
	private void updateTabVisibility(int tabId) {

		if (tabId == 2) {
			attentionView.setVisibility(View.VISIBLE);
		} else {
			attentionView.setVisibility(View.GONE);
			// On tab 2 this line is skipped, so the add-attention button and the back mask keep
			// whatever state the previous tab left them in.
			bottomBar.setVisibility(tabId != 1 ? View.VISIBLE : View.GONE);
			bottomBarMask.setVisibility(View.GONE);
		}
		if (tabId == 1) {
			attentionPanel.setVisibility(View.VISIBLE);
		} else {
			attentionPanel.setVisibility(View.GONE);
		}
		if (tabId != 2 && tabId != 3) {
			feedbackView.setVisibility(View.GONE);
		} else {
			feedbackView.setVisibility(View.VISIBLE);
		}

		switch (tabId) {
		case 0: {
			themeTip.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.GONE);
			break;
		}
		case 1: {
			themeTip.setVisibility(View.GONE);
			titleView.setText(R.string.main_bottom_perform);
			titleView.setVisibility(View.VISIBLE);
			break;
		}
		case 2: {
			themeTip.setVisibility(View.GONE);
			titleView.setVisibility(View.GONE);
			break;
		}
		case 3: {
			themeTip.setVisibility(View.GONE);
			titleView.setText(R.string.main_bottom_mall);
			titleView.setVisibility(View.VISIBLE);
			break;
		}
		case 4: {
			themeTip.setVisibility(View.GONE);
			titleView.setText(R.string.main_bottom_me);
			titleView.setVisibility(View.VISIBLE);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Exactly one button is selected when tabId is 0–4; for any other id all are drawn unselected.
	 */
	private void updateBottomButtons(int tabId) {
		int count = bottomButtons.size();
		for (int i = 0; i < count; i++) {
			int key = bottomButtons.keyAt(i);
			MainBottomBtn btn = bottomButtons.get(key);
			btn.updateSelected(tabId == key);
		}
	}

	/**
	 * Only the first back event of a press (repeat count 0) goes to the exit helper and is
	 * consumed; held-down repeats and all other keys fall through to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			mBackPressedHelper.onBackPressed();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * Used for both a pull refresh and an account change, so a new login or logout reloads the
	 * list and the attention state together.
	 */
	private void refreshHome() {
		if (homeTab != null) {
			homeTab.refreshList();
		}
		refreshAttentionCount();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume after creation lands on the home tab; later resumes restore the last
		// tab, rerunning its on-show call.
		if (currentTab == -1) {
			currentTab = 0;
		}
		selectTab(currentTab);

		updateAvatar();
		showBanner();
		// While attentionChecked stays false, every resume requests the count again.
		if (!attentionChecked) {
			refreshAttentionCount();
		}
	}

	/**
	 * Creates the logic objects lazily before use, so this works however early onResume runs.
	 */
	private void showBanner() {
		initLogicObjects();
		if (bannerView != null) {
			bannerLogic.updateUnreadBadge(this, bannerView, false);
		}
	}

	/**
	 * Each object is created once and then reused for the lifetime of the activity.
	 */
	private void initLogicObjects() {
		if (bannerLogic == null) {
			bannerLogic = new MessageManager();
		}
		if (dataLogic == null) {
			dataLogic = new ArticleCategoryLogic();
		}
	}

	private void updateAvatar() {

		// Logged-out users get the default header image instead of a remote picture.
		if (UserSession.getInstance().isLoggedIn()) {
			User u = UserSession.getInstance().getUser();
			avatarView.loadAvatarWithPlaceholder(u.type, u.headPic,
					R.drawable.default_user_header);
		} else {
			avatarView.setAvatarForNotLogin(R.drawable.default_user_header);
		}
	}

	/**
	 * Package-private; in this class it is only read, never set.
	 */
	boolean attentionChecked = false;
	private boolean hasThemeAttention = false;

	/**
	 * Logged out, the empty count is applied at once without a request. Logged in, the request
	 * result comes back through HomeAttentionCallback, which is given this activity.
	 */
	private void refreshAttentionCount() {
		if (!UserSession.getInstance().isLoggedIn()) {
			applyAttentionCount(AttentionCount.EMPTY);
		} else {
			initLogicObjects();
			dataLogic.loadAttentionCount(new HomeAttentionCallback(this));
		}
	}

	/**
	 * A null result is ignored and keeps the previous state. Otherwise the home tab is told
	 * whether the theme attention list is non-empty.
	 */
	void applyAttentionCount(AttentionCount data) {
		if (data != null) {
			hasThemeAttention = !data.isThemeEmpty();
			if (homeTab != null) {
				homeTab.setAttAndRefreshForThemePos(hasThemeAttention);
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Only the tab that is current when the activity stops gets paused: home pauses its
		// content, discover stops its banner, and the other tabs get no call.
		if (currentTab == 0) {
			if (homeTab != null) {
				homeTab.onPause();
			}
		} else if (currentTab == 4) {
			if (discoverTab != null) {
				discoverTab.stopBanner();
			}
		}
	}

	private void openAreaChooser() {
		if (performTab != null) {
			// The chooser is given the perform tab's current area, so it can start from the area
			// already shown.
			ActivityRouter.getInstance().openChoosePerformCity(this,
					performTab.getCurAreaId());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseResources();
	}

	/**
	 * These are process-wide singletons and a shared temp directory, released when this activity
	 * is destroyed.
	 */
	private void releaseResources() {
		CategorySyncManager.getInstance().release();
		ShareSDK.stopSDK(this);
		FileUtils.deleteDirectory(AppPaths.SHARE_TEMP_DIR);
		AudioPlayer.getInstance().release();

		if (JoyApp.getInstance().cachedBitmap != null) {
			// The bitmap is recycled and the reference then cleared, so later code sees null
			// rather than a recycled bitmap.
			JoyApp.getInstance().cachedBitmap.recycle();
			JoyApp.getInstance().cachedBitmap = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results for request code 9 are handled.
		if (Activity.RESULT_OK == resultCode && 9 == requestCode) {
			if (data != null) {
				int areaId = data.getIntExtra("chooseAreaId", -1);
				// A missing extra yields -1 and any id of 0 or less is ignored. For example,
				// chooseAreaId 12 calls performTab.selectArea(12, true).
				if (areaId > 0) {
					if (performTab != null) {
						performTab.selectArea(areaId, true);
					}
				}
			}
		}
	}

}
