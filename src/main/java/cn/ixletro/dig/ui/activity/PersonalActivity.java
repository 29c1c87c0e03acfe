/*
 * Shows one user's profile: that user's posts in a list below an inflated header (avatar block,
 * followed-themes pager, empty hint), with an info bar over the top and an action bar pinned to
 * the bottom. Each resume, pull refresh or account change first works out whether the profile
 * belongs to the logged-in user, then requests the user info. bindUser applies a loaded user to
 * the follow button, header and action bar, and then requests the followed-theme list. Broadcasts
 * from other screens update single posts in the adapter in place, or, for follow events about this
 * user, the follow state and fan count. createContentView must run before initViews, because
 * initList and bindViews use the listView, userInfoView and bottomBar built there.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.data.model.User;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.ServerApi;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.adapter.SocialPostTemplateAdapter;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.ui.wrap_lay.AttentionEditItemPager;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.ui.wrap_lay.UserHeadLay;
import cn.ixletro.dig.ui.wrap_lay.UserInfoBarLay;
import cn.ixletro.dig.util.UiHelper;

import java.util.List;

/**
 * 个人中心页面
 */
public class PersonalActivity extends BaseActivity implements OnRefreshListener {

    /**
     * Comes from the "user_id" intent extra. parseIntent finishes the screen when it is empty, so
     * later code calls userId.equals without a null check.
     */
    private String userId;
    /**
     * Recomputed by refreshProfile on every reload. When true, the chat button is hidden, the
     * follow button text is left untouched and the bottom bar may collapse.
     */
    private boolean isSelf = false;

    private ServerApi profileLogic;
    private ThemeService friendLogic;
    private UserManager followLogic;

    User user;
    View headerView;
    UserInfoBarLay userInfoView;
    UserHeadLay userHead;
    View headerTip;
    AttentionEditItemPager attentionPager;
    private View emptyHint;
    ListViewFriendly listView;
    private SocialPostTemplateAdapter adapter;
    /**
     * Last value passed to userInfoView.setDarkTheme, so repeated calls with the same visibility
     * do nothing.
     */
    private boolean infoPanelVisible = false;
    boolean isFollowed = false;
    /**
     * Makes only the first onResume force a clearing reload; later resumes keep the list unless it
     * is empty.
     */
    private boolean isFirstResume = true;


    private View chatButton;
    private TextView followButton;
    private View themeView, weiboView;
    private View themeDivider, weiboDivider;
    private View bottomBar;
    /**
     * One pixel height serves two purposes: the bar's layout height and the list footer padding
     * that keeps the last rows from sitting under the bar.
     */
    private int bottomBarHeight;

    /**
     * When a followButton exists and this is someone else's profile, it shows the followed or
     * follow text and icon from isFollowed; on your own profile it is left alone. It always ends
     * by refreshing the action bar, because the visibility of the bar and its dividers also
     * depends on user and isSelf.
     */
    private void updateFollowButton() {
        if (followButton != null) {
            if (!isSelf) {
                if (isFollowed) {
                    followButton.setText(R.string.profile_followed);
                    followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_togglefollow_followed, 0, 0, 0);
                } else {
                    followButton.setText(R.string.profile_follow);
                    followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_togglefollow_follow, 0, 0, 0);
                }
            }
        }
        updateActionViews();
    }

    /**
     * Chooses which bottom-bar entries and dividers are visible. Example: own profile with a theme
     * but no weibo URL gives chat gone, theme visible, theme divider gone, weibo gone and the bar
     * still shown. Own profile with neither hides the whole bar and sets the footer padding to 0.
     */
    private void updateActionViews() {
        boolean hasTheme = hasTheme();
        boolean hasWeiboUrl = hasWeiboUrl();
        chatButton.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        if (hasTheme) {
            themeView.setVisibility(View.VISIBLE);
            themeDivider.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        } else {
            themeView.setVisibility(View.GONE);
        }
        if (hasWeiboUrl) {
            weiboView.setVisibility(View.VISIBLE);
            // The weibo divider is hidden only when nothing precedes it: on your own profile (no
            // chat button) with no theme entry.
            weiboDivider.setVisibility(isSelf && !hasTheme ? View.GONE : View.VISIBLE);
        } else {
            weiboView.setVisibility(View.GONE);
        }
        if (isSelf && !hasTheme && !hasWeiboUrl) {
            bottomBar.setVisibility(View.GONE);
            listView.getListViewInner().setFooterPadding(0, 0);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
            listView.getListViewInner().setFooterPadding(0, bottomBarHeight);
        }
    }

    /**
     * Both checks return false until a user has been loaded, so openTheme and openWeibo do nothing
     * before then.
     */
    private boolean hasTheme() {
        return user != null && user.hasRefTheme();
    }

    private boolean hasWeiboUrl() {
        return user != null && user.hasRefWeiboUrl();
    }

    final void openTheme() {
        if (hasTheme()) {
            ActivityRouter.getInstance().openThemeDetail(this, user.themeId);
        }
    }

    final void openWeibo() {
        if (hasWeiboUrl()) {
            ActivityRouter.getInstance().openWeb(this, user.weiboUrl, null);
        }
    }

    private DataListener createFollowCallback() {
        return new PersonalResultCallback(this);
    }

    /**
     * Hands the posts and paging result to the list, then sets the header hint and the adapter
     * footer from whether any posts came back. With no posts, the footer is shown only when the
     * followed-theme pager is empty too.
     */
    void showPosts(List<SocialPost> data, DataSuccess sd) {
        listView.setData(data, sd);
        if (data != null && !data.isEmpty()) {
            emptyHint.setVisibility(View.VISIBLE);
        } else {
            emptyHint.setVisibility(View.GONE);
            if (attentionPager.isEmpty()) {
                adapter.setFootVisible(true);
            } else {
                adapter.setFootVisible(false);
            }
        }
    }

    private void refreshProfile(boolean clear) {
        // True only when someone is logged in and the session user's id equals this profile's id.
        // Because it is recomputed on every refresh, logging in or out on another screen is picked
        // up.
        isSelf = UserSession.getInstance().isLoggedIn()
                && userId.equals(UserSession.getInstance().getUser().id);
        loadUserPosts(clear);
    }

    @Override
    public void onAccountChanged() {
        refreshProfile(true);
    }

    @Override
    public void onHeadStateChanged(int state) {
        // Head state 2 starts loadNextPage(false).
        if (state == 2) {
            loadNextPage(false);
        }
    }

    @Override
    public void registerActions(IntentFilter filter) {
        filter.addAction("cn.ixletro.dig.action.ADD_COMMENT");
        filter.addAction("cn.ixletro.dig.action.DELETE_POST");
        filter.addAction("cn.ixletro.dig.action.COLLECT_POST");
        filter.addAction("cn.ixletro.dig.action.ATTENTION");
        filter.addAction("cn.ixletro.dig.action.AGREE_OR_COMBAT");
        filter.addAction("cn.ixletro.dig.action.SHOOT_SCORE");
    }

    @Override
    public void onBroadcast(String action, Bundle data) {
        if ("cn.ixletro.dig.action.ADD_COMMENT".equals(action)) {
            if (data != null) {
                String commentType = data.getString("source");
                String sourceId = data.getString("source_id");
                if ("post".equals(commentType) && adapter != null) {
                    adapter.onCommentAdded(sourceId);
                }
            }
        } else if ("cn.ixletro.dig.action.DELETE_POST".equals(action)) {
            if (data != null) {
                String postId = data.getString("post_id");
                if (adapter != null) {
                    SocialPost post = new SocialPost(postId);
                    adapter.removeItem(post, listView);
                }
            }
        } else if ("cn.ixletro.dig.action.COLLECT_POST".equals(action)) {
            if (data != null && adapter != null) {
                String sourceId = data.getString("collect_origin_id");
                boolean isCollected = data.getBoolean("collected");
                adapter.onCollectChanged(sourceId, isCollected);
            }
        } else if ("cn.ixletro.dig.action.SHOOT_SCORE".equals(action)){
            if (data != null && adapter != null) {
                String postId = data.getString("shoot_score_id");
                String type = data.getString("shoot_score_type");
                if ("post".equals(type)) {
                    adapter.onShootScoreChanged(postId);
                }
            }
        } else if ("cn.ixletro.dig.action.AGREE_OR_COMBAT".equals(action)) {
            if (data != null) {
                String sourceId = data.getString("agree_source_id");
                String sourceType = data.getString("agree_type");
                String operateType = data.getString("agreeoperate_type");
                if (adapter != null && "post".equals(sourceType)) {
                    adapter.onAgreeChanged(sourceId, operateType);
                }
            }
        } else if ("cn.ixletro.dig.action.ATTENTION".equals(action) && data != null
                && 1 == data.getInt("attention_type")) {
            String targetId = data.getString("attention_id");
            boolean isAttention = data.getBoolean("attention_status");
            // Acts only when the event concerns this profile's user. The fan count is adjusted in
            // the direction of the new status.
            if (userId.equals(targetId)) {
                // 保存值，通知ui状态改变
                isFollowed = isAttention;
                updateFollowButton();
                userHead.updateFansCount(isAttention);
            }
        }
    }

    final void setInfoPanelVisible(boolean visible) {
        if (infoPanelVisible != visible) {
            userInfoView.setDarkTheme(visible);
            infoPanelVisible = visible;
        }
    }

    /**
     * Following calls attentionUser and unfollowing calls confirmAttention. Both get a new
     * PersonalResultCallback, and initLogics makes sure followLogic exists first.
     */
    final void toggleFollow(boolean isToFollow) {
        initLogics();
        if (isToFollow) {
            followLogic.attentionUser(this, userId, createFollowCallback());
        } else {
            followLogic.confirmAttention(this, userId, createFollowCallback());
        }
    }

    /**
     * Requests the user info, not posts. The clear flag is passed on to PersonalUserCallback.
     */
    private void loadUserPosts(boolean clear) {
        initLogics();
        profileLogic.loadUserInfo(userId
                , new PersonalUserCallback(this, clear));
    }

    private void loadFollowers(boolean clear) {
        initLogics();
        friendLogic.loadThemeAttentionList(userId
                , new PersonalThemeCallback(this, clear));
    }

    final void loadNextPage(boolean clear) {
        // The clear flag is mapped to page argument 2, otherwise to 1, before the posts request is
        // made.
        int page = clear ? 2 : 1;
        initLogics();
        friendLogic.loadUserPosts(userId, page
                , new NextPageCallback(this));
    }

    /**
     * Does nothing while user is null. The follow state is taken from the loaded user. The header
     * is made visible only after it is bound. The followed-theme request comes last and reuses the
     * same clear flag, so the order is user first, then themes.
     */
    final void bindUser(boolean clear) {
        if (user != null) {
            isFollowed = user.isHasBeFollowed();
            updateFollowButton();
            userHead.bind(user);

            userInfoView.setUser(user);
            headerView.setVisibility(View.VISIBLE);

            loadFollowers(clear);
        }
    }

    /**
     * This runs before any user is loaded, so updateActionViews starts with the theme and weibo
     * entries hidden. The chat, theme and weibo views get debounced click listeners, after any
     * existing listeners are cleared.
     */
    private void bindViews() {
        chatButton = findViewById(R.id.profile_chat_btn);
        followButton = (TextView) findViewById(R.id.profile_follow_btn);
        themeView = findViewById(R.id.action_theme);
        weiboView = findViewById(R.id.action_weibo);
        themeDivider = findViewById(R.id.theme_divider);
        weiboDivider = findViewById(R.id.weibo_divider);

        updateActionViews();

        UiHelper.clearClickListener(chatButton);
        UiHelper.clearClickListener(themeView);
        UiHelper.clearClickListener(weiboView);
        UiHelper.setDebouncedClickListener(chatButton, new ChatClickListener(this));
        UiHelper.setDebouncedClickListener(themeView, new ThemeClickListener2(this));
        UiHelper.setDebouncedClickListener(weiboView, new WeiboClickListener(this));
    }

    /**
     * Each logic object is created on first use and reused for the rest of the activity's life.
     */
    private void initLogics() {
        if (profileLogic == null) {
            profileLogic = new ServerApi();
        }
        if (friendLogic == null) {
            friendLogic = new ThemeService();
        }

        if (followLogic == null) {
            followLogic = new UserManager();
        }
    }

    private void initList() {
        listView.setRefreshListener(this
                , 2);
        listView.getListViewInner().setTipsNoMore(R.string.tip_no_more);
        listView.setErrorViewClickListner(new ErrorRetryListener2(this));
        listView.getListViewInner().setMyOnScrollListener(new ListScrollListener(this));

        // The header is built and added to the list before setAdapter attaches the post adapter.
        initHeader();

        adapter = new SocialPostTemplateAdapter(this, true);
        listView.setAdapter(adapter);
    }

    private void initHeader() {
        // Inflated with no parent; addHeaderView in this method attaches it to the list.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_header, null);
        userHead = (UserHeadLay) headerView.findViewById(R.id.user_head);
        userHead.setCoverVisible(false);
        userHead.setIsUserCenter(false);
        // userInfoView is created in createContentView, so this call depends on that method having
        // run first.
        userInfoView.setIsUserCenter(false);

        headerTip = headerView.findViewById(R.id.header_tip);
        attentionPager = (AttentionEditItemPager) headerView.findViewById(R.id.attention_pager);
        attentionPager.setCanCancel(false);
        attentionPager.setNeedShowAdd(false);
        attentionPager.setTitleTxt(null);

        emptyHint = headerView.findViewById(R.id.empty_post_hint);

        listView.addHeaderView(headerView);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }



    @Override
    public boolean parseIntent() {
        userId = getIntent().getStringExtra("user_id");

        if (TextUtils.isEmpty(userId)) {
            UiHelper.showMessageRes(R.string.data_no_found);
            finish();
            return false;
        }
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    @Override
    public View createContentView() {
        // The RelativeLayout stacks its children: the list fills the whole screen, the info bar
        // overlays its top, and the bottom bar is aligned over its bottom edge. That overlap is
        // why updateActionViews sets the list footer padding to bottomBarHeight.
        RelativeLayout rootView = new RelativeLayout(this);

        listView = new PersonalListView(this, this);
        rootView.addView(listView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT
                , RelativeLayout.LayoutParams.MATCH_PARENT));
        userInfoView = new UserInfoBarLay(this);
        rootView.addView(userInfoView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT
                , RelativeLayout.LayoutParams.WRAP_CONTENT));

        bottomBar = LayoutInflater.from(this).inflate(R.layout.bar_profile_detail, null);
        bottomBarHeight = getResources().getDimensionPixelSize(R.dimen.profile_action_bar_height);
        RelativeLayout.LayoutParams bottomLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT
                , bottomBarHeight);
        bottomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootView.addView(bottomBar, bottomLp);

        return rootView;
    }

    @Override
    public void initViews() {
        // initList must come before bindViews, because bindViews calls updateActionViews, which
        // uses listView's inner list.
        initList();
        bindViews();
    }

    @Override
    public void initData() {
    }

    @Override
    public void hideTitleProgress() {

    }

    @Override
    public void onRefresh() {
        refreshProfile(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // userHead is null when the header was never inflated, so this null check skips recycling
        // in that case.
        if (userHead != null) {
            userHead.recycleBitmaps();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 路由回来后，需要刷新页面
        boolean shouldClearData = false;
        // Example: on the first resume, or on a later resume when the list is empty, the reload
        // clears the list; otherwise it reloads without clearing. The user info is requested on
        // every resume.
        if (isFirstResume || listView.isEmpty()) {
            isFirstResume = false;
            shouldClearData = true;
        }
        refreshProfile(shouldClearData);
    }

}
