/*
 * Shows one theme's detail screen: a header that collapses over a StickyHeaderViewPager, a row of
 * up to five tabs, and a bottom bar with follow, vote, gift and chat buttons. The theme id read
 * from the intent drives two ThemeService loads: loadThemeDetail, whose listener leads to
 * onThemeLoaded, and loadThemePosts, whose callback leads to bindPosts. The tab list is rebuilt
 * from the loaded theme and starts with the post tab, followed by either two list tabs or web
 * tabs. Broadcasts update counts and posts in place. Web tab pages are paused and resumed with the
 * activity lifecycle and with tab selection.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.data.model.SocialThemeDetail;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.logic.action.StatTracker;
import cn.ixletro.dig.logic.api.ServerApi;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.adapter.SocialPostAdapter;
import cn.ixletro.dig.ui.adapter.SocialPostTemplateAdapter;
import cn.ixletro.dig.ui.view.BezierImageView;
import cn.ixletro.dig.ui.view.FrameBackLay;
import cn.ixletro.dig.ui.view.MarqueeTextView;
import cn.ixletro.dig.ui.view.PageAdapter;
import cn.ixletro.dig.ui.view.PageItem;
import cn.ixletro.dig.ui.view.StickyHeaderViewPager;
import cn.ixletro.dig.ui.view.WebScrollView;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.ui.wrap_lay.PlanListLay;
import cn.ixletro.dig.ui.wrap_lay.PostListLay;
import cn.ixletro.dig.ui.wrap_lay.ThemeFollowAction;
import cn.ixletro.dig.ui.wrap_lay.ThemeManagerLay;
import cn.ixletro.dig.ui.wrap_lay.ThemeSelectPopup;
import cn.ixletro.dig.util.ActionLock;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.UiHelper;

import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class SocialThemeDetailActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Animated view along a Bezier path. It is hidden until showPopup makes it visible and starts
	 * it.
	 */
	BezierImageView curveView;
	
	View statusBar;
	FrameBackLay backLay;
	View headerMask;
	private TextView titleText;
	private View signedIcon;
	private ProgressBar progressBar;
	private View bottomLayout;
	TextView footerText;
	
	/**
	 * Natural height of the bottom bar, measured in initPager. The post list, the list tabs and
	 * the web tab pages all read it for their bottom padding, so it must be set before they are
	 * built.
	 */
	private int bottomBarHeight;
	private View bottomBarView;
	private View chatButton;
	private View unreadBadge;
	private ImageView followIcon;
	private TextView followText;
	
	StickyHeaderViewPager pager;
	ListViewFriendly postList;
	SocialPostAdapter<SocialPost> postAdapter;
	PostListLay albumList;
	PlanListLay rankList;
	
	/**
	 * Current tab kinds in display order. Pager positions match these indexes one to one.
	 */
	private ArrayList<TabData> tabs = new ArrayList<TabData>();
	private ArrayList<TextView> tabTexts = new ArrayList<TextView>();
	private View indicatorView;
	private int tabWidth;
	private int tabMargin;
	/**
	 * Web tab pages in tab order. Index i sits at pager position getTabOffset() + i.
	 */
	private ArrayList<WebScrollView> tabPages = new ArrayList<WebScrollView>();
	
	/**
	 * Monitor shared by waitForSignal and notifySignal.
	 */
	private Object lock = new Object();
	
	//header views
	View infoLayout;
	private ImageView coverImage;
	private TextView nameText;
	private TextView introText;
	private View verifiedIcon;
	private TextView attentionCountText;
	private TextView flowerCountText;

	private View scoreView;
	private View rankingView;
	private TextView scoreText;
	private TextView rankingText;
	
	/**
	 * Height of the header below the cover image. Adding the cover height to it gives
	 * headerHeight.
	 */
	private int minHeaderHeight;
	int headerHeight;
	
	private ThemeManagerLay themeManagerLay;
	private ThemeSelectPopup selectPopup;
	ActionLock loginChecker;
	private ThemeFollowAction followHelper;
	
	private String themeId;
	/**
	 * Null until the detail load delivers a theme. Every binder and click handler checks it before
	 * use, except onThemeLoaded, which expects it to be set.
	 */
	SocialThemeDetail theme;
	
	private ThemeService themeService;
	private ServerApi postService;
	
	@Override
	public boolean parseIntent() {
		// Without an id nothing can load, so the screen shows a message, closes, and reports
		// failure.
		themeId = getIntent().getStringExtra("id_theme");
		if (TextUtils.isEmpty(themeId)) {
			UiHelper.showMessageRes(R.string.theme_id_empty);
			finish();
			return false;
		}
		return true;
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_social_theme_detail;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_social_theme_detail_titlebar;
	}

	@Override
	public void initViews() {
		// Order matters. initPager runs initInfoViews, which needs pager to exist, and measures
		// bottomBarHeight, which initPostList then reads for the footer padding.
		initHeader();
		initPager();
		initPostList();
		
		setPageListener(new ThemeRetryClickListener(this));
		
		themeManagerLay = new ThemeManagerLay(this);
		selectPopup = new ThemeSelectPopup(this);
	}

	@Override
	public void initData() {
		loginChecker = new ActionLock(this);
		followHelper = new ThemeFollowAction(this);
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.back_lay).setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
		// Pull to refresh always asks for a fresh first page of posts.
		loadPosts(true);
	}
	
	/**
	 * 初始化底部工具栏的视图
	 */
	private void initBottomBar() {
		// Inflated with no parent, so the RelativeLayout params that pin it to the bottom are set
		// by hand. initPager adds it to the content_pager RelativeLayout.
		bottomBarView = LayoutInflater.from(this).inflate(R.layout.layout_social_theme_bottom_bar, null);
		bottomBarView.setId(R.id.overlay);
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomBarView.setLayoutParams(p);
		
		chatButton = bottomBarView.findViewById(R.id.chat_btn);
		unreadBadge = bottomBarView.findViewById(R.id.unread_badge);
		
		View fbtn = bottomBarView.findViewById(R.id.follow_btn_lay);
		followIcon = (ImageView) bottomBarView.findViewById(R.id.follow_btn_icon);
		followText = (TextView) bottomBarView.findViewById(R.id.follow_btn_text);
		
		// Each button drops any old listener first, then gets a debounced one that routes to
		// onClick.
		UiHelper.clearClickListener(fbtn);
		UiHelper.setDebouncedClickListener(fbtn, this);
		View vbtn = bottomBarView.findViewById(R.id.vote_btn_lay);
		UiHelper.clearClickListener(vbtn);
		UiHelper.setDebouncedClickListener(vbtn, this);
		View gbtn = bottomBarView.findViewById(R.id.gift_btn_lay);
		UiHelper.clearClickListener(gbtn);
		UiHelper.setDebouncedClickListener(gbtn, this);
		
		UiHelper.clearClickListener(chatButton);
		UiHelper.setDebouncedClickListener(chatButton, this);
	}
	
	/**
	 * 初始化开始的头部布局的视图
	 */
	private void initHeader() {
		statusBar = findViewById(R.id.status_bar);

		backLay = (FrameBackLay) findViewById(R.id.back_lay);
		backLay.setIsDarkIcon(false);
		backLay.setOnClickListener(new ThemeBackClickListener(this));
		
		headerMask = findViewById(R.id.header_mask);
		// The mask starts fully transparent over the header.
		UiHelper.setViewAlpha(headerMask, 0f);
		
		titleText = (TextView) findViewById(R.id.textview_lattice_title);
		signedIcon = findViewById(R.id.title_icon_signed);
		progressBar = (ProgressBar) findViewById(R.id.social_theme_detail_progressbar);
		
		bottomLayout = findViewById(R.id.bottom_layout);
		footerText = (TextView) findViewById(R.id.footer_msg);
		UiHelper.clearClickListener(bottomLayout);
		// A tap on the bottom layout reaches onShareClick through onClick.
		UiHelper.setDebouncedClickListener(bottomLayout, this);
	}
	
	private void initPostList() {
		postList = new ThemeGapListView(this, this);
		postList.setRefreshListener(new ThemeMenuListener(this), 0);
		postList.getListViewInner().setTipsNoMore(R.string.no_post);
		// Pads the list end by the bottom bar height so the last rows can scroll above the
		// overlaid bar.
		postList.getListViewInner().setFooterPadding(0, bottomBarHeight);
		postList.setErrorViewClickListner(new ThemeReloadClickListener(this));
		postList.getListViewInner().setMyOnScrollListener(new ThemeDetailScrollListener(this));
		
		postAdapter = new SocialPostTemplateAdapter(this, true);
		postAdapter.setShowFollowed(true).updateLoadingView(false).updateErrorView(true);
		// The footer stays hidden until bindPosts delivers the first data.
		postAdapter.setFootVisible(false);
		
		postList.setAdapter(postAdapter);
	}

	private void initAlbumList() {
		// Runs from buildPagerAdapter, so every tab rebuild makes a fresh album list. The same
		// holds for the rank list below.
		albumList = new ThemeFriendlyListView(this, this);
		albumList.setThemeId(themeId);
		albumList.setOnRefreshAdjustListener(new ThemeHeaderScrollHelper(this));
		albumList.getListViewInner().setFooterPadding(0, bottomBarHeight);
		albumList.getListViewInner().setMyOnScrollListener(new ThemeScrollListener(this));
	}
	
	private void initRankList() {
		rankList = new ThemeRankListViewImpl(this, this);
		rankList.setThemeId(themeId);
		rankList.setOnRefreshAdjustListener(new ThemeTabScrollHelper(this));
		rankList.getListViewInner().setFooterPadding(0, bottomBarHeight);
		rankList.getListViewInner().setMyOnScrollListener(new ThemeTabScrollListener(this));
	}
	
	private void openChatGroup() {
		// Only a loaded theme with a chat group id can open chat. A null theme name gives an empty
		// room name.
		if (theme != null && !TextUtils.isEmpty(theme.chatGroupId)) {
			String roomName = theme.name == null ? "" : getString(R.string.theme_group_name, theme.name);
			JoyApp.getInstance().chatHelper.requestLogin(this, theme.chatGroupId, roomName, theme.userAuth);
		}
	}
	
	private void initInfoViews() {
		infoLayout = findViewById(R.id.info_layout);
		nameText = (TextView) findViewById(R.id.textview_latticemessage_name);
		introText = (TextView) findViewById(R.id.textview_latticess_introduce);
		
		scoreView = findViewById(R.id.score_view);
		rankingView = findViewById(R.id.ranking_view);
		
		scoreText = (TextView) findViewById(R.id.score_text);
		rankingText = (TextView) findViewById(R.id.ranking_text);
		
		coverImage = (ImageView) findViewById(R.id.imageview_social_theme);
		
		// The cover is half the screen width, a 2:1 ratio. For example, 1080 px wide gives 540 px,
		// and headerHeight is then the minimum header height plus 540.
		final int headHeightWithMargin = (int) (UiHelper.getScreenWidth() / 2.0); // 2 : 1
		coverImage.getLayoutParams().height = headHeightWithMargin;
		verifiedIcon = findViewById(R.id.icon_verified_detail);
		
		minHeaderHeight = getResources().getDimensionPixelSize(R.dimen.lattice_min_height); 
		headerHeight = minHeaderHeight + headHeightWithMargin;
		pager.setHeaderHeight(headerHeight);
		// The header can slide up by the cover height less the dimension kept visible above the
		// tabs.
		pager.setMaxHeaderTranslation(headHeightWithMargin - getResources().getDimensionPixelSize(R.dimen.social_theme_tab_exceed_header_height));

		rankingView.setOnClickListener(this);
		
		findViewById(R.id.iv_social_theme_scramble).setOnClickListener(this);
		findViewById(R.id.iv_social_theme_attendee).setOnClickListener(this);
		initTabs();
		
		attentionCountText = (TextView) findViewById(R.id.textview_latticess_attention_count);
		flowerCountText = (TextView) findViewById(R.id.textview_latticess_laurels_count);
		
		// Counts read "0" until bindAttention and bindFlowerCount run after the theme loads.
		attentionCountText.setText("0");
		flowerCountText.setText("0");
	}
	
	@Override
	public void onClick(View v) {
		// Every button in the header and bottom bar routes here. The vote, follow and chat actions
		// need a loaded theme, but the two user-list buttons use the intent's themeId and work
		// before loading.
		switch(v.getId()) {
		case R.id.follow_btn_lay:
			onFollowToggle();
			break;
		case R.id.gift_btn_lay:
			onFlowerClick();
			break;
		case R.id.ranking_view:
			openCategory();
			break;
		case R.id.vote_btn_lay:
			if(theme != null)
				selectPopup.show(this, v, theme.themeId, theme.name);
			break;
		case R.id.bottom_layout:
			onShareClick();
			break;
		case R.id.iv_social_theme_scramble:
			ActivityRouter.getInstance().openFlowerUserList(this, themeId, false);
			break;
		case R.id.iv_social_theme_attendee:
			ActivityRouter.getInstance().openFollowThemeUserList(this, themeId);
			break;
		case R.id.chat_btn:
			openChatGroup();
			break;
			
		}
	}
	
	private void onShareClick() {
		// Hands the current theme, possibly still null, to the manager layout.
		themeManagerLay.setTheme(this, theme);
	}

	/**
	 * Shows the attention count underlined and sets the follow button's text and icon from the
	 * theme's followed flag. It does nothing before the theme loads.
	 */
	private void bindAttention(){
		if(theme != null) {
			UiHelper.setUnderlineText(attentionCountText, "" + theme.attentionCount);
			if(theme.isBeFollowed()) {
				followText.setText(R.string.attention_already);
				followIcon.setImageResource(R.drawable.common_btn_icon_attention);
			}else{
				followText.setText(R.string.attention_not);
				followIcon.setImageResource(R.drawable.common_btn_icon_attention_not);
			}
		}
	}
	
	private void bindFlowerCount(){
		if(theme != null)
			UiHelper.setUnderlineText(flowerCountText, "" + theme.floverCount);
	}
	
	private void onFlowerClick() {
		ensureServices();
		// The check-then-lock pair lets one flower request start. Repeat taps are skipped while
		// the lock stays held.
		if(loginChecker.isUnlocked()) {
			loginChecker.lock();
			themeService.sendFlower(this, themeId,
					new ThemeDataLoadListener(this));
		}
	}
	
	/**
	 * Sends the opposite of the current follow state. The shown state and count change only in
	 * updateAttention, when an ATTENTION broadcast arrives.
	 */
	private void onFollowToggle(){
		if(theme != null)
			followHelper.followTheme(themeId, theme.name, theme.managerId, !theme.isBeFollowed());
	}
	
	/**
	 * Creates the services lazily. Every load path calls this first.
	 */
	private void ensureServices(){
		if(themeService == null)
			themeService = new ThemeService();
		if(postService == null)
			postService = new ServerApi();
	}
	
	final boolean hasTheme(){
		return theme != null;
	}
	
	private boolean isThirdSourceOpen(){
		return hasTheme()? theme.isThirdSourceOpen() : false;
	}
	
	/**
	 * Number of pager positions before the first web tab: 3 when the post, hot and new tabs come
	 * first, 1 when only the post tab does.
	 */
	private int getTabOffset(){
		return isThirdSourceOpen()? 3 : 1;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// for three party page
		pauseTabs(true, null);
	}
	
	/**
	 * Blocks the calling thread on lock until notifySignal runs. An interrupt only prints the
	 * stack and returns.
	 */
	final void waitForSignal(){
		synchronized (lock) {
			try {
				lock.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	final void notifySignal(){
		synchronized (lock) {
			lock.notifyAll();
		}
	}
	
	final void resetListState(){
		// Ends the post list's load-next state.
		postList.getListViewInner().finishLoadNext();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 回退键
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Back is always consumed here. onBackPressedTab decides between web history,
			// switching to tab 0, and finishing.
			onBackPressedTab();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// With no theme yet, as on the first resume, this loads the theme, builds the pager and
		// loads posts. Later resumes reload only the theme info.
		refreshAll(!hasTheme());
		StatTracker.recordViewThemeDetail(this);
		refreshUnread();
		// Resumes only the web page under the current pager position.
		pauseTabs(false, null);
	}

	@Override
	public void registerActions(IntentFilter i) {
		// Each action added here is received and dispatched in onBroadcast.
		i.addAction("cn.ixletro.dig.action.ADD_COMMENT");
		i.addAction("cn.ixletro.dig.action.DELETE_POST");
		i.addAction("cn.ixletro.dig.action.SEND_POST");
		i.addAction("cn.ixletro.dig.action.COLLECT_POST");
		i.addAction("cn.ixletro.dig.action.TO_TOP_POST");
		i.addAction("cn.ixletro.dig.action.ATTENTION");
		i.addAction("cn.ixletro.dig.action.AGREE_OR_COMBAT");
		i.addAction("cn.ixletro.dig.action.SEND_FLOWER");
		i.addAction("cn.ixletro.dig.action.SHOOT_SCORE");
		
		i.addAction("cn.ixletro.dig.action.HUANXIN_NEW_MSG");
		i.addAction("cn.ixletro.dig.action.HUANXIN_LOGIN");
		i.addAction("cn.ixletro.dig.action.HUANXIN_LOGOUT");
	}

	@Override
	public void onBroadcast(String action, Bundle b) {
		
		if ("cn.ixletro.dig.action.ADD_COMMENT".equals(action)) {
			String source = null;
			String sourceId = null;
			if (b != null) {
				source = b.getString("source");
				sourceId = b.getString("source_id");
			}
			// Only comments whose source is "post" concern this list.
			if("post".equals(source) && postAdapter != null) {
				postAdapter.onCommentAdded(sourceId);
			}
		}else if ("cn.ixletro.dig.action.DELETE_POST".equals(action)) {
			if (b != null) {
				String postId = b.getString("post_id");
				if(postAdapter != null) {
					// Removal goes through a SocialPost built from the id alone.
					postAdapter.removeItem(new SocialPost(postId), postList);
				}
			}
		}else if ("cn.ixletro.dig.action.SEND_POST".equals(action)) {
			String tid = null;
			if (b != null) {
				tid = b.getString("theme_id");
			}
			// New posts trigger a reload only when they belong to the theme on this screen.
			if(!TextUtils.isEmpty(tid) && tid.equals(themeId)) {
				loadPosts(true);
			}
		}else if ("cn.ixletro.dig.action.TO_TOP_POST".equals(action)) {
			loadPosts(true);
		}else if ("cn.ixletro.dig.action.COLLECT_POST".equals(action)) {
			if (b != null) {
				String pid = b.getString("collect_origin_id");
				boolean collect = b.getBoolean("collected");
				if(postAdapter != null) {
					postAdapter.onCollectChanged(pid, collect);
				}
			}
		}else if ("cn.ixletro.dig.action.SHOOT_SCORE".equals(action)) {
			String shotId = null;
			String type = null;
			if (b != null) {
				shotId = b.getString("shoot_score_id");
				type = b.getString("shoot_score_type");
			}
			if("post".equals(type) && postAdapter != null) {
				postAdapter.onShootScoreChanged(shotId);
			}
		}
		
		else if("cn.ixletro.dig.action.ATTENTION".equals(action)){
			if(b != null) {
				int type = b.getInt("attention_type");
				// Only type 2 attention events are handled. The local themeId shadows the field,
				// and updateAttention compares it with the loaded theme's id.
				if (2 == type) {
					String themeId = b.getString("attention_id");
					boolean isAttention = b.getBoolean("attention_status");
					updateAttention(themeId, isAttention);
				}
			}
		}
		
		else if ("cn.ixletro.dig.action.AGREE_OR_COMBAT".equals(action)) {
			String sourceId = null;
			String type = null;
			String agreeType = null;
			if (b != null) {
				sourceId = b.getString("agree_source_id");
				type = b.getString("agree_type");
				agreeType = b.getString("agreeoperate_type");
			}
			if ("post".equals(type) && postAdapter != null) {
				postAdapter.onAgreeChanged(sourceId, agreeType);
			}
		} else if("cn.ixletro.dig.action.SEND_FLOWER".equals(action)) {
			if(b != null && theme != null) {
				String tid = b.getString("send_flower_theme_id");
				if(tid != null && tid.equals(theme.themeId)) {
					// Adds one locally and rebinds, with no reload, and only for this theme's id.
					theme.floverCount ++;
					bindFlowerCount();
				}
			}
		}
		
		else if("cn.ixletro.dig.action.HUANXIN_NEW_MSG".equals(action)){
			if(b != null && theme != null) {
				String id = b.getString("huanxin_room_chatId");
				// Unread state is refreshed only for messages in this theme's chat group. A login
				// or logout refreshes it unconditionally.
				if(id != null && id.equals(theme.chatGroupId)) {
					refreshUnread();
				}
			}
		} else if("cn.ixletro.dig.action.HUANXIN_LOGIN".equals(action) || "cn.ixletro.dig.action.HUANXIN_LOGOUT".equals(action)){
			refreshUnread();
		}
	}
	
	private void refreshUnread(){
		// Before the theme loads, the count is asked for a null id. The badge uses INVISIBLE, not
		// GONE, so it keeps its space.
		String id = hasTheme()? theme.chatGroupId : null;
		int count = JoyApp.getInstance().chatHelper.getUnreadCount(id);
		DebugLog.traceFormat("hx unread --> roomId = %s, count = %s", id, count);
		unreadBadge.setVisibility(count > 0? View.VISIBLE : View.INVISIBLE);
	}
	
	private void initPager() {
		RelativeLayout parent = (RelativeLayout) findViewById(R.id.content_pager);
		pager = (StickyHeaderViewPager) findViewById(R.id.social_theme_pager);
		
		final int from = getResources().getColor(R.color.color_theme);
		final int to = getResources().getColor(R.color.color_theme_transparent);
		// The sticky-ratio listener gets the opaque and transparent theme colors to blend the
		// title between them.
		pager.setHeaderStickRatioListener(new ThemeTitleColorListener(this, from, to));
		pager.setOnPageChangeListener(new ThemePageChangeListener(this));
		
		initInfoViews();
		initBottomBar();
		
		parent.addView(bottomBarView);
        // Measuring with UNSPECIFIED in both directions gives the bar's natural height before any
        // layout pass.
        final int outer = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int inner = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        bottomBarView.measure(outer, inner);
        bottomBarHeight = bottomBarView.getMeasuredHeight();
        DebugLog.traceFormat("social theme detail bottom h = %s", bottomBarHeight);
        // reset the visibility !!!
        bottomBarView.setVisibility(View.GONE);
        
		initCurveView();
		// Added after the bottom bar, so it draws above it in the RelativeLayout.
		parent.addView(curveView);
	}
	
	private void initCurveView(){
		curveView = new BezierImageView(this);
		curveView.setBackgroundResource(R.drawable.fly_star_trail);
        
		// ~~~ start point
        final int screenHeight = UiHelper.getScreenHeight();
        final int topBar = UiHelper.getTopBarHeight();
        final int tabHeight = 24;
        final int footerHeight = 38;
        
        final int extra = screenHeight - topBar;
        // Integer math divides by 8 before multiplying by 5. For a 1080 px width, and if 20 dp
        // were 60 px, startX = 135*5 - 60 = 615 and endX = 540 - 60 = 480.
        final int startX = UiHelper.getScreenWidth() / 8 * 5 - UiHelper.dpToPx(this, 10 * 2);
        final int startY = extra - UiHelper.dpToPx(this, footerHeight) - UiHelper.dpToPx(this, tabHeight);
        // ~~~ end point
        final int endX = UiHelper.getScreenWidth() / 2 - UiHelper.dpToPx(this, 10 * 2);
        final int endY = startY - UiHelper.dpToPx(this, 275); 
        // ~~~ control point
		final int controlX = startX - ((startX - endX) * 3);
		final int controlY = endY + (startY - endY) / 3;
        
        curveView.setAnimationPoints(new PointF(startX, startY), 
        		new PointF(controlX,controlY),
        		new PointF(endX, endY),
        		0.3f, 0.29f, 1f);
        curveView.setVisibility(View.GONE);
	}
	
	final void bindHeader(boolean needBottm){
		// Star themes with the signed mark show score and ranking. Other star themes hide ranking.
		// Non-star themes show ranking but not score.
		if(needBottm && theme != null) {
			bottomBarView.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			
			if(SocialTheme.isStarType(theme.type) && theme.isHasSignedV()) {
				scoreView.setVisibility(View.VISIBLE);
				UiHelper.setUnderlineText(scoreText, "" + FormatUtils.formatWhole(theme.compositeScore));
				scoreView.setOnClickListener(new ThemeNameClickListener(this));
				
				rankingView.setVisibility(View.VISIBLE);
				// Rankings from 1 to 100 show as numbers. For example, 37 shows "37", while 0 or
				// 150 show "100+".
				final String rv = (theme.ranking > 100 || theme.ranking <= 0)? "100+" : "" + theme.ranking;
				UiHelper.setUnderlineText(rankingText, rv);
			}else{
				scoreView.setVisibility(View.GONE);
				if(SocialTheme.isStarType(theme.type)) {
					rankingView.setVisibility(View.GONE);
				}else{
					rankingView.setVisibility(View.VISIBLE);
					final String rv = (theme.ranking > 100 || theme.ranking <= 0)? "100+" : "" + theme.ranking;
					UiHelper.setUnderlineText(rankingText, rv);
				}
			}
		}else{
			// Runs when no bottom is wanted or no theme exists. It hides both bars and both stats.
			bottomBarView.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			scoreView.setVisibility(View.GONE);
			rankingView.setVisibility(View.GONE);
		}
	}
	
	final void onThemeLoaded(boolean scrollDown){
		// Dereferences theme freely, so the caller must have set it.
		bindHeader(true);
		
		introText.setText(TextUtils.isEmpty(theme.introduce)? getString(R.string.theme_intro_empty) : theme.introduce);
		if(TextUtils.isEmpty(theme.chatGroupId)) {
			chatButton.setVisibility(View.GONE);
		}else{
			chatButton.setVisibility(View.VISIBLE);
			refreshUnread();
		}
		
		bindThemeName();
		// Always rebinds titles and may replace tabs, but the adapter is rebuilt only on the
		// scrollDown path below.
		final boolean newTabs = bindTabTitles();
		
		ImageLoader.load(this, theme.bigCover, -1).into(coverImage);
		bindAttention();
		bindFlowerCount();
				
		if(scrollDown){
			if(newTabs){
				buildPagerAdapter();
			}
			// Focus is passed as false, so reselecting the post tab here does not reload posts a
			// second time. The indicator then snaps to the current tab with no offset.
			selectTab(pager.getCurrentItem(), !scrollDown);
			moveIndicator(pager.getCurrentItem(), 0);
		}
	}
	
	private void bindThemeName(){
		final String name = theme.name == null? "" : theme.name;
		// The header name and the title bar name share one text and one verified visibility.
		final int visible = theme.isHasSignedV()? View.VISIBLE : View.GONE;
		nameText.setText(name);
		titleText.setText(name);
		
		verifiedIcon.setVisibility(visible);
		signedIcon.setVisibility(visible);
	}
	

	private void buildPagerAdapter(){
		// Old web pages are emptied through resetTabPage before they are dropped.
		if(!tabPages.isEmpty()){
			// first release the old tab pages
			final int oldSize = tabPages.size();
			for(int i = 0; i < oldSize; i++){
				resetTabPage(tabPages.get(i));
			}
			tabPages.clear();
		}
		ArrayList<PageItem> data = new ArrayList<PageItem>();
		final int size = tabs.size();
		for(int i = 0; i < size; i++){
			TabData type = tabs.get(i);
			PageItem item = new PageItem();
			item.title = type.tabStr;
			if(type == TabData.DEFAULT_TAB){
				// The post tab reuses the single postList and reloads it. The hot and new tabs get
				// fresh list instances.
				postList.reload();
				item.view = postList;
				item.listener = new ThemeHeaderScrollListener(this);
			}else if(type == TabData.HOT_TAB){
				initAlbumList();
				item.view = albumList;
				item.listener = new ThemeRefreshListener(this);
			}else if(type == TabData.NEW_TAB){
				initRankList();
				item.view = rankList;
				item.listener = new ThemeTabRefreshListener(this);
			}
			else{
				WebScrollView sv = createTabPage(i);
				item.view = sv;
				item.listener = new ThemeHeaderScrollCallback(this, sv);
				// Web pages are appended in tab order. For example, with the hot and new tabs
				// present, tab 3 is tabPages[0].
				tabPages.add(sv);
			}
			data.add(item);
		}
		PageAdapter adapter = new PageAdapter(data);
		pager.setAdapter(adapter);
	}
	
	private void openCategory(){
		if(hasTheme()){
			ActivityRouter.getInstance().openHitTop(this, theme.type);
		}
	}
	
	private void initTabs(){
		final LinearLayout topLay = (LinearLayout) findViewById(R.id.tabs_lay);
		final int margin = getResources().getDimensionPixelSize(R.dimen.tab_text_margin);
		topLay.removeAllViews();
		tabTexts.clear();
		// Five fixed, equally weighted slots. Each click listener carries its slot index.
		for(int i = 0; i < 5; i++){
			RelativeLayout wrapper = new RelativeLayout(this);
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
			wrapper.setLayoutParams(p);
			topLay.addView(wrapper);
			MarqueeTextView tv = new MarqueeTextView(this);
			RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			p1.leftMargin = margin;
			p1.rightMargin = margin;
			tv.setLayoutParams(p1);
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(getResources().getColor(R.color.tab_text));
			wrapper.addView(tv);
			tabTexts.add(tv);
			tv.setOnClickListener(new ThemeTabClickListener2(this, i));
		}
		indicatorView = findViewById(R.id.indicator);
		// For a 1080 px screen each tab is 216 px wide, and the indicator is 216 minus both
		// margins.
		tabWidth = UiHelper.getScreenWidth() / 5;  
		tabMargin = margin;
		indicatorView.getLayoutParams().width = tabWidth - tabMargin * 2;
	}
	
	private boolean bindTabTitles(){
		ArrayList<TabData> news = new ArrayList<TabData>();
		// The order is post, then hot and new, or weibo and tieba, then video and music. The two
		// middle pairs are exclusive, so the list never exceeds five and fits tabTexts.
		news.add(TabData.DEFAULT_TAB);
		
		final boolean needHiddenD = isThirdSourceOpen();
		if(needHiddenD){
			news.add(TabData.HOT_TAB);
			news.add(TabData.NEW_TAB);
		}
		
		if(theme != null && theme.hasThirdUrlLink()){
			if(!needHiddenD){
				if(!TextUtils.isEmpty(theme.weiboUrl)) {
					news.add(new TabData(getString(R.string.tab_weibo), theme.weiboUrl));
				}
				if(!TextUtils.isEmpty(theme.tiebaUrl)) {
					news.add(new TabData(getString(R.string.tab_tieba), theme.tiebaUrl));
				}
			}
			if(!TextUtils.isEmpty(theme.videoUrl)) {
				news.add(new TabData(getString(R.string.tab_video), theme.videoUrl));
			}
			if(!TextUtils.isEmpty(theme.musicUrl)) {
				news.add(new TabData(getString(R.string.tab_music), theme.musicUrl));
			}
		}
		
		final int size = news.size();
		
		// Slots past the list stay INVISIBLE so the visible ones keep their positions.
		for(int i = 0; i < 5; i++){
			TextView tv = tabTexts.get(i);
			if(i < size){
				final String text = news.get(i).tabStr;
				tv.setText(text == null? "" : text);
				tv.setVisibility(View.VISIBLE);
			}
			else{
				tv.setVisibility(View.INVISIBLE);
			}
		}
		
		boolean update = false;
		// tabs is replaced only when news differs from it in size or holds an entry that tabs
		// lacks. Otherwise the old list and pager stay as they are. The return value tells
		// onThemeLoaded whether to rebuild the adapter.
		if(tabs.size() != news.size() || !tabs.containsAll(news)){
			update = true;
			tabs.clear();
			tabs.addAll(news);
		}
		
		return update;
	}
	
	private WebScrollView getTabPage(int pos){
		final int size = tabPages.size();
		final int offset = getTabOffset();
		// Maps a pager position to a web page. For example, with offset 3, position 3 gives index
		// 0, while position 1 gives null because it is a list tab.
		if(pos - offset >= 0 && pos - offset < size){
			return tabPages.get(pos - offset);
		}
		return null;
	}
	
	void moveIndicator(int pos, float off){
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
		// For example, with tabWidth 216, margin 12, pos 1 and off 0.5, the margin is 216 + 12 +
		// 108 = 336.
		p.leftMargin = (int) (tabWidth * pos + tabMargin + tabWidth * off);
		indicatorView.setLayoutParams(p);
	}
	
	final void onBackPressedTab(){
		final int item = getCurrentTab();
		// On a web tab, the page handles back first, and if it does not, the pager jumps to tab 0.
		// Tab 0 and the list tabs finish the screen.
		if(item != 0){
			WebScrollView sv = getTabPage(item);
			if(sv != null){
				if(!sv.handleBackPressed()){
					pager.setCurrentItem(0);
				}
				return;
			}
		}
		finish();
	}
	
	final int getCurrentTab(){
		return pager.getCurrentItem();
	}
	
	final void setProgressVisible(boolean v){
		if(progressBar != null)
			progressBar.setVisibility(v ? View.VISIBLE : View.GONE);
	}
	
	void translateTab(int scrollY, WebScrollView p){
    	if(p != null)
    		ViewHelper.setTranslationY(p, -scrollY);
    }
	
    void selectTab(int pos, boolean focus){
  	
    	// Positions outside the five slots are ignored.
    	if(pos < 0 || pos >= 5)
    		return;
    	
    	// Recolors only the slots that hold tabs. A pos beyond tabs.size() stops after this.
    	final int len = tabs.size() > 5 ? 5 : tabs.size();
    	for(int i = 0; i < len; i++){
    		boolean select = i == pos;
    		tabTexts.get(i).setTextColor(getResources().getColor(select?R.color.tab_text_selected :R.color.tab_text));
    	}
    	
    	if(pos < tabs.size()){
    		
    		setProgressVisible(false);
    		
        	TabData data = tabs.get(pos);
        	
        	if(data == TabData.DEFAULT_TAB){
        		pauseTabs(true, null);
        		// Posts reload only when the selection asks for focus.
        		if(focus){
        			loadPosts(true);
        		}
        	}else if(data == TabData.HOT_TAB){
        		pauseTabs(true, null);
        		// The album and rank lists load on first view only, when they are still empty.
        		if(albumList.isEmpty()) {
					albumList.loadData(true);
				}
        		StatTracker.recordViewSocialTrends(this);
        	}
        	else if(data == TabData.NEW_TAB){
        		pauseTabs(true, null);
        		if(rankList.isEmpty()){
        			rankList.refresh(true);
        		}
        		StatTracker.recordViewSocialPlan(this);
        	}
        	else{
        		WebScrollView sv = getTabPage(pos);
        		
        		// Pauses every web page except this one, then resumes it.
        		pauseTabs(true, sv);
        		
        		if(sv != null){
        			sv.resumeWebView();
        			// load the tab's link once while it is still flagged, then clear the flag
        			if(data.visible){
        				// Clears the old content before the link loads.
        				resetTabPage(sv);
        				sv.loadUrlTracked(data.linkUrl);
        				data.visible = false;
        			}
        		}
        	}
    	}
	}
    
    private void resetTabPage(WebScrollView sv){
    	if(sv != null){
    		// Loading an empty URL blanks the page.
    		sv.loadUrlTracked("");
    	}
    }
	
	private void pauseTabs(boolean pause, WebScrollView skip){
		final int size = tabPages.size();
		for(int i = 0; i < size; i++){
			WebScrollView sv = tabPages.get(i);
			if(sv != skip){
				// Pausing covers every page except skip. Resuming touches only the page at the
				// current pager position. For example, with offset 1 and current tab 2, only
				// tabPages[1] resumes.
				if(pause){
					sv.pauseWebView();
				}else{
					if(getCurrentTab() == getTabOffset() + i)
						sv.resumeWebView();
				}
			}
		}
	}
	
	final void refreshAll(boolean buildPager){
		// buildPager is passed on to the detail listener, and when it is set the first post page
		// loads too.
		loadThemeInfo(buildPager);
		if(buildPager){
			loadPosts(true);
		}
	}
	
	void loadPosts(boolean isRefresh){
		ensureServices();
		// A refresh sends type 2, and anything else sends type 1.
		int type = isRefresh? 2 : 1;
		themeService.loadThemePosts(themeId, type, new ThemeDetailLoadCallback(this, isRefresh));
	}

	@Override
	public void onAccountChanged() {
		// An account change reloads the first page of posts.
		loadPosts(true);
	}
	
	// ---------------------------------------------------------------------------//
	// Popup delegate impl
	// ---------------------------------------------------------------------------//
	void showPopup(DataSuccess res) {
		// The curve view becomes visible only while animating. Its listener receives the result.
		curveView.setVisibility(View.VISIBLE);
		curveView.startAnimation(new ThemeAnimationListener(this, res));
	}
	
	private void updateAttention(String id, boolean attention){
		// Events for other or empty ids are ignored. The count moves by one and is clamped at
		// zero, so unfollowing at 0 gives -1, then 0.
		if(!TextUtils.isEmpty(id) && theme != null && theme.themeId.equals(id)) {
			theme.setBeFollowed(attention);
			if(attention){
				theme.attentionCount ++;
			}else{
				theme.attentionCount --;
			}
			if(theme.attentionCount < 0)
				theme.attentionCount = 0;
			bindAttention();
		}
	}

	// ---------------------------------------------------------------------------//
	// Post list delegate impl
	// ---------------------------------------------------------------------------//
	void bindPosts(boolean needAutoScroller, DataSuccess res) {
		
		// The footer is shown from the first delivered page on.
		postAdapter.setFootVisible(true);
		postList.setData((List)res.data, res);
		
		// Auto-scrolling happens only while the header is stuck, so the list follows the header's
		// current offset.
		if(needAutoScroller && pager.isHeaderSticky()){
			scrollListTo(pager.getCurDistanceHeadToTop());
		}
	}
	
	void scrollListTo(int v){
		// Places item 1 at offset v. The jump is skipped when v is 0 and the list is already past
		// its first item. For example, v = 0 with first visible 3 leaves the list as it is.
		if(v != 0 || postList.getListViewInner().getFirstVisiblePosition() < 1)
			postList.getListViewInner().setSelectionFromTop(1, v);
	}

	private void loadThemeInfo(boolean buildPager){
		ensureServices();
		themeService.loadThemeDetail(themeId,
				new ThemeDetailInfoListener(this, buildPager));
	}
	
	private WebScrollView createTabPage(final int pos){
		WebScrollView sv = new WebScrollView(this);
		// Top padding equal to the header and bottom padding equal to the bar keep the content
		// between them.
		sv.setContentPadding(0, headerHeight, 0, bottomBarHeight);
		sv.getContentContainerLay().getViewTreeObserver().addOnGlobalLayoutListener(new ThemeHeaderLayoutListener(this, sv));
		// The load and scroll listeners carry this page's tab position.
		sv.setOnLoadListener(new ThemeTabSelectListener(this, pos));
		sv.setOnScrollChangeListener(new ThemeTabScrollChangeListener(this, pos));
		return sv;
	}
}
