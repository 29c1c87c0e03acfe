/*
 * Shows one live article as a comment stream, with a header that toggles collecting, a bottom bar
 * holding the cover, title, theme link and live/ended badge, and a pull-to-refresh comment list.
 * parseIntent reads the article id, initViews builds the list and binds the views, and initData
 * starts the article load, whose result arrives in ArticleLiveLoadCallback. Every load goes
 * through service objects that initLogic creates lazily, so each loading method calls it first.
 * Broadcasts about collecting, comments, agreeing and live end update the page when their ids
 * match this article. While auto-refresh is on and the activity is started, a handler schedules
 * comment polls, and onPause records the seconds spent on the page.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ArticleLive;
import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.StatManager;
import cn.ixletro.dig.logic.api.CommentManager;
import cn.ixletro.dig.logic.api.ServerApi;
import cn.ixletro.dig.logic.api.SocialCollectManager;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.adapter.CommentAdapter2;
import cn.ixletro.dig.ui.view.JoyRefreshBtn;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.UiHelper;

public class ArticleLiveActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {


    /**
     * Auto-refresh toggle; it outlives onStop, so onStart can restart polling when the user comes
     * back.
     */
    boolean isNotifyOn = false;
    /**
     * Null until the load finishes; each method here that reads it checks for null first.
     */
    ArticleLive article;
    ListViewFriendly listView;
    View headerView;
    View bottomView, themeView;
    private ArticleLiveTimerHandler timerHandler;
    private ImageView coverImage;
    private TextView articleTitle;
    private ImageView liveEndIcon;


    /**
     * Set from the article or from a LIVE_IS_END broadcast; openComment refuses to open the editor
     * while it is true.
     */
    private boolean isLiveEnd = false;
    /**
     * Passed to every comment load, so flipping it in toggleLike reloads the list from the first
     * page.
     */
    private boolean isLiked = false;
    private ImageView likeIcon;
    private ImageView notifyIcon;
    private String articleId;

    private CommentAdapter2 commentAdapter;

    private ServerApi articleLogic;
    private SocialCollectManager collectLogic;

    private ImageView collectIcon;
    /**
     * commentLogic keeps lastUpdateTime, which loadNewComments sends so a poll continues from the
     * last update.
     */
    private CommentManager commentLogic, agreeLogic;
    /**
     * Wall-clock time of the last onResume; onPause subtracts it to get the time spent reading.
     */
    private long resumeTime;

    /**
     * Entry point for initData, onRefresh and onAccountChanged; the result is delivered
     * asynchronously to ArticleLiveLoadCallback.
     */
    final void loadArticle() {
        initLogic();
        articleLogic.loadArticleLive(articleId, new ArticleLiveLoadCallback(this));
    }


    /**
     * Header and bottom bar become visible only here, so they appear only once an article exists;
     * it then clears and reloads the comment list.
     */
    final void showArticle() {
        if (article != null) {
            bottomView.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.VISIBLE);
            if (commentAdapter != null) {
                // The adapter receives the article's share parameters so its actions refer to this
                // article.
                commentAdapter.setActionListener(article.getParamForShare());
            }
            setCollectedIcon(article.isArticleHasCollected());
            setLiveEnd(article.isLiveEnd());
            ImageUtils.loadImage(this, article.cover, R.drawable.bg_loading).into(coverImage);
            // The theme link is hidden for a null or empty theme id, which keeps openTheme from
            // being reached through this view in that case.
            themeView.setVisibility(TextUtils.isEmpty(article.themeId) ? View.GONE : View.VISIBLE);
            articleTitle.setText(article.title == null ? "" : article.title);

            loadComments(true);
        }
    }

    /**
     * Chooses cancel or add from the article's current collected flag, with a different callback
     * for each. The icon is not changed here; onBroadcast updates it when a COLLECT_ARTICLE
     * broadcast for this article arrives.
     */
    private void toggleCollect() {
        if (article != null) {
            initLogic();
            if (article.isArticleHasCollected()) {
                collectLogic.cancelArticleCollect(article.id, new ArticleLiveSaveCallback(this));
            } else {
                collectLogic.addArticleCollect(article.id, new ArticleLiveReportCallback(this));
            }
        }
    }

    /**
     * Creates each service only once, so repeated loads reuse the same instances and commentLogic
     * keeps its lastUpdateTime between polls.
     */
    private void initLogic() {
        if (articleLogic == null) {
            articleLogic = new ServerApi();
        }
        if (commentLogic == null) {
            commentLogic = new CommentManager();
        }
        if (collectLogic == null) {
            collectLogic = new SocialCollectManager();
        }
        if (agreeLogic == null) {
            agreeLogic = new CommentManager();
        }
    }


    /**
     * Registers this activity as the list's refresh listener and gives empty and error states
     * their tips and retry handler before the comment adapter is bound.
     */
    private void initListView() {
        listView.setRefreshListener(this, 2);
        listView.getListViewInner().setTipsNoMore(R.string.list_tips_no_more);
        listView.getListViewInner().setFooterPadding(0, UiHelper.dpToPx(this, 50.0F));

        listView.setErrorViewClickListner(new ArticleLiveErrorClickListener(this));
        commentAdapter = new CommentAdapter2(this);
        listView.bindAdapter(commentAdapter, false, 0L);
    }

    /**
     * Order of checks: an ended live shows a message and stops; otherwise a loaded article and a
     * true result from requireLogin are both needed. The comment screen is opened with sharing
     * shown and the anonymous option hidden.
     */
    private void openComment() {
        if (isLiveEnd) {
            UiHelper.showMessageRes(R.string.live_ended_no_comment);
        } else {
            if (article != null) {
                if (UserSession.getInstance().requireLogin()) {
                    CommentV3.ExtraData data = new CommentV3.ExtraData(article.getParamForShare());
                    data.needShowShare = true;
                    data.needShowAnonym = false;
                    ActivityRouter.getInstance().openCommentV3(this, data);
                }
            }
        }
    }

    /**
     * Only a null theme id is rejected here; an empty id is filtered earlier by hiding the theme
     * view.
     */
    private void openTheme() {
        if (article != null) {
            if (article.themeId != null) {
                ActivityRouter.getInstance().openThemeDetail(this, article.themeId);
            }
        }
    }

    // Polls for new comments every 15 seconds while notifications are on
    private void startTimer() {
        // Removing any pending message 1 before sending keeps at most one poll queued from this
        // method, so calling it from both toggleNotify and onStart does not stack timers.
        if (timerHandler == null) {
            timerHandler = new ArticleLiveTimerHandler(this);
        }
        timerHandler.removeMessages(1);
        timerHandler.sendEmptyMessageDelayed(1, 15000L);
    }

    /**
     * Safe to call before any timer exists; it only drops a queued poll.
     */
    private void stopTimer() {
        if (timerHandler != null) {
            timerHandler.removeMessages(1);
        }
    }

    /**
     * Called when the timer fires; it sends commentLogic.lastUpdateTime as the starting point and
     * hands results to ArticleLiveNewCommentCallback.
     */
    final void loadNewComments() {
        initLogic();
        DebugLog.traceFormat("lastCommentTime = %s", commentLogic.lastUpdateTime);
        commentLogic.pollLiveComments(articleId, commentLogic.lastUpdateTime, new ArticleLiveNewCommentCallback(this));
    }

    /**
     * collectIcon may be null before the header views are bound, hence the check.
     */
    private void setCollectedIcon(boolean collected) {
        if (collectIcon != null) {
            collectIcon.setImageResource(collected ? R.drawable.title_collect_selected : R.drawable.title_collect_normal);
        }
    }

    /**
     * Needs liveEndIcon to be bound, so it must not run before initViews.
     */
    private void setLiveEnd(boolean liveEnd) {
        this.isLiveEnd = liveEnd;
        this.liveEndIcon.setBackgroundResource(liveEnd ? R.drawable.icon_live_end : R.drawable.icon_live_ing);
    }

    /**
     * clear selects type 2 (reload from the start) and otherwise type 1 (next page); the header
     * pull state 2 in onHeadStateChanged goes through the type 1 path.
     */
    final void loadComments(boolean clear) {
        initLogic();
        int type = clear ? 2 : 1;
        commentLogic.loadLiveComments(articleId, type, isLiked, new ArticleLiveCommentCallback(this, clear));
    }

    /**
     * The parameter shadows the field; the field takes the new value and the icon and list follow
     * it.
     */
    private void toggleLike(boolean isLiked) {
        this.isLiked = isLiked;
        this.likeIcon.setBackgroundResource(isLiked ? R.drawable.only_official_choosed : R.drawable.only_official);
        loadComments(true);
    }

    /**
     * Updates the field and icon, then starts or stops polling to match.
     */
    private void toggleNotify(boolean on) {
        this.isNotifyOn = on;
        this.notifyIcon.setBackgroundResource(on ? R.drawable.auto_refresh_choosed : R.drawable.auto_refresh);
        if (on) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.title_article_live;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.article_live_lay;
    }

    /**
     * A missing or empty id shows a message, finishes, and returns false so no views or data are
     * set up.
     */
    @Override
    public boolean parseIntent() {
        articleId = getIntent().getStringExtra("id_article");
        if (TextUtils.isEmpty(articleId)) {
            UiHelper.showMessageRes(R.string.intent_param_missing);
            finish();
            return false;
        }
        return true;
    }

    /**
     * The list is created in code and added to live_comment_lay to fill it; the header, bottom and
     * action views must be bound before initListView.
     */
    @Override
    public void initViews() {
        RelativeLayout root = (RelativeLayout) findViewById(R.id.live_comment_lay);
        listView = new ListViewFriendly(this);
        root.addView(listView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        bindHeaderViews();
        bindBottomViews();
        bindActionViews();

        initListView();


        // The new-messages button routes to onClick, which reloads the list from the start.
        JoyRefreshBtn btn = (JoyRefreshBtn) findViewById(R.id.new_msg_view);
        btn.setMyOnClickListener(this);

        setPageListener(new ArticleLiveRetryListener(this));
    }


    private void bindHeaderViews() {
        headerView = findViewById(R.id.live_header_lay);
        collectIcon = (ImageView) findViewById(R.id.live_collect_icon);

        // Existing click listeners are cleared before this activity's is set.
        UiHelper.clearClickListener(headerView);
        headerView.setOnClickListener(this);

        FrameLayout headerBtn = (FrameLayout) findViewById(R.id.live_share_btn);
        UiHelper.clearClickListener(headerBtn);
        headerBtn.setOnClickListener(new ArticleLiveClickListener(this));

    }

    /**
     * Does nothing until the article is loaded.
     */
    final void shareArticle() {
        if (article != null) ActivityRouter.getInstance().openShare(this, article.getParamForShare());

    }

    private void bindBottomViews() {
        bottomView = findViewById(R.id.live_bottom_lay);
        coverImage = (ImageView) findViewById(R.id.theme_cover_img);
        articleTitle = (TextView) findViewById(R.id.theme_title_txt);
        liveEndIcon = (ImageView) findViewById(R.id.live_end_icon);
        themeView = findViewById(R.id.theme_view);

        // The theme view gets both a touch callback and this activity's click handling.
        UiHelper.setTouchCallback(themeView, new ArticleLiveIconCallback(this));
        themeView.setOnClickListener(this);

    }

    private void bindActionViews() {


        likeIcon = (ImageView) findViewById(R.id.live_like_icon);
        notifyIcon = (ImageView) findViewById(R.id.live_notify_icon);


        likeIcon.setOnClickListener(this);
        notifyIcon.setOnClickListener(this);
        findViewById(R.id.live_comment_btn).setOnClickListener(this);

    }


    @Override
    public void initData() {
        loadArticle();
    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.loading_pregress).setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        loadArticle();
    }

    @Override
    public void onAccountChanged() {
        loadArticle();
    }

    /**
     * Routes each bound view's clicks by id; views not listed here are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_header_lay:
                toggleCollect();
                break;
            case R.id.live_comment_btn:
                openComment();
                break;
            case R.id.live_like_icon:
                toggleLike(!this.isLiked);
                break;
            case R.id.live_notify_icon:
                toggleNotify(!this.isNotifyOn);
                break;
            case R.id.theme_view:
                openTheme();
                break;
            case R.id.new_msg_view:
                loadComments(true);
                break;
            default:
                break;
        }
    }

    /**
     * Only head state 2 triggers a load; other states do nothing.
     */
    @Override
    public void onHeadStateChanged(int state) {
        switch (state) {
            case 2:
                loadComments(false);
                break;
            default:
                break;
        }
    }


    @Override
    public void registerActions(IntentFilter filter) {
        filter.addAction("cn.ixletro.dig.action.COLLECT_ARTICLE");
        filter.addAction("cn.ixletro.dig.action.ADD_COMMENT");
        filter.addAction("cn.ixletro.dig.action.AGREE_OR_COMBAT");
        filter.addAction("cn.ixletro.dig.action.LIVE_IS_END");
    }

    /**
     * Every branch first checks that its data applies to this page. A new comment on this live
     * with no reply id reloads the list, while one with a reply id removes outer_comment_id from
     * the adapter. An agree event on a comment updates it in place, and collect and live-end
     * events change the model and icons only when the source id equals article.id.
     */
    @Override
    public void onBroadcast(String action, Bundle bundle) {
        if ("cn.ixletro.dig.action.ADD_COMMENT".equals(action)) {
            if (bundle != null && article != null) {
                String source = bundle.getString("source");
                String id = bundle.getString("source_id");
                String comment_id = bundle.getString("reply_comment_id");
                String outer_comment_id = bundle.getString("outer_comment_id");
                if ("live".equals(source)) {
                    if (article.id != null && article.id.equals(id)) {
                        if (TextUtils.isEmpty(comment_id)) {
                            loadComments(true);
                        } else {
                            if (commentAdapter != null) commentAdapter.deleteComment(outer_comment_id);
                        }
                    }
                }
            }
        } else if ("cn.ixletro.dig.action.AGREE_OR_COMBAT".equals(action)) {
            if (bundle != null && commentAdapter != null) {
                String type = bundle.getString("agreeoperate_type");
                String agree_source_id = bundle.getString("agree_source_id");
                String agree_type = bundle.getString("agree_type");
                // Any operate type other than "agree" is passed on as false.
                boolean isAgree = "agree".equals(type);
                if ("comment".equals(agree_type)) {
                    commentAdapter.updateComment(agree_source_id, isAgree);
                }
            }
        } else if ("cn.ixletro.dig.action.COLLECT_ARTICLE".equals(action)) {
            if (bundle != null) {
                String orgin_id = bundle.getString("collect_origin_id");
                boolean collected = bundle.getBoolean("collected");
                if (article != null) {
                    if (article.id != null && article.id.equals(orgin_id)) {
                        article.setArticleHasCollected(collected);
                        setCollectedIcon(collected);
                    }
                }
            }
        } else if ("cn.ixletro.dig.action.LIVE_IS_END".equals(action)) {
            if (bundle != null && article != null) {
                String source = bundle.getString("source");
                String id = bundle.getString("source_id");
                if ("live".equals(source)) {
                    if (article.id != null && article.id.equals(id)) {
                        setLiveEnd(true);
                    }
                }

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Whole seconds, truncated: 2999 ms between resume and pause records 2 seconds.
        long interval = System.currentTimeMillis() - resumeTime;
        int add = (int) (interval / 1000);
        StatManager.getInstance().recordArticleRead(articleId, add);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Polling resumes only if the user left auto-refresh on; onStop stops it, so no polls run
        // while the activity is stopped.
        if (isNotifyOn) {
            startTimer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isNotifyOn) {
            stopTimer();
        }
    }


    @Override
    public boolean hasTitleBar() {
        return true;
    }
}
