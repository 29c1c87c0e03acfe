/*
 * Shows one article: parseIntent reads the article id and optional category parameters, initViews
 * builds the title bar, bottom bar, an overlay video player and a list whose header holds the
 * article body, and initData requests the detail through ArticleApi. Once articleDetail is set,
 * showArticle fills the header from it and then requests recommendations and the first page of
 * comments, which go to a CommentAdapter below the header. The broadcasts listed in
 * registerActions keep counts, collect state, tag attention and comments in step with actions
 * taken on other screens, and a change of network type can stop playback. One VideoView is shared
 * by every video element. updateVideoPosition moves it over the video placeholder in the header
 * and stops it once the placeholder scrolls out of view. Service objects are created lazily by
 * initManagers before each request.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.Article;
import cn.ixletro.dig.data.model.ArticleCategory;
import cn.ixletro.dig.data.model.ArticleDetail;
import cn.ixletro.dig.data.model.ArticleSub;
import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.data.model.UserAgree;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.logic.service.ArticleApi;
import cn.ixletro.dig.logic.service.ArticleAttentionLogic;
import cn.ixletro.dig.logic.service.AttentionService;
import cn.ixletro.dig.logic.service.CollectApi;
import cn.ixletro.dig.logic.service.CommentService;
import cn.ixletro.dig.logic.api.StatManager;
import cn.ixletro.dig.ui.adapter.CommentAdapter;
import cn.ixletro.dig.ui.view.BarrageView;
import cn.ixletro.dig.ui.view.CopyTextView;
import cn.ixletro.dig.ui.view.FitWidthImageView;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.ui.view.RoundImageView;
import cn.ixletro.dig.ui.view.VideoView;
import cn.ixletro.dig.ui.wrap_lay.ArticleCategoryAction;
import cn.ixletro.dig.ui.wrap_lay.FontSizeDialog;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.ui.wrap_lay.ProgramaNameTxt;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.NetworkUtils;
import cn.ixletro.dig.util.ActionLock;
import cn.ixletro.dig.util.TextViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 文章详情
 */
public class DetailActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {

    /** 文章id */
    String articleId;
    /** 分类类型 */
    private String categoryType;
    /** 分类类型id */
    private String categoryTypeId;

    /**
     * Pull-to-refresh list created in initViews as a DetailListView. headerView is its single
     * header, and the comments adapter is bound after it in initListView.
     */
    ListViewFriendly listView;
    /**
     * headerView is inflated in initHeaderView and carries all article content. contentView is the
     * detail area, made visible only when showArticle has data.
     */
    View headerView, contentView;
    /**
     * Title-bar badge written by updateCommentCount, hidden at zero and capped at "99+".
     */
    private TextView commentCount;
    private TextView sourceDetailText;
    /**
     * Holds the recommended-article card and the tag card. showCategoryCards hides it when neither
     * has data.
     */
    LinearLayout cardsLayout;
    private LinearLayout contentLayout;
    /**
     * Count labels whose left drawable shows the filled state only when the user has voted and is
     * logged in.
     */
    private TextView agreeText, combatText;

    /**
     * Row of agree-user avatars. showUserAgrees rebuilds it from scratch on each call.
     */
    private LinearLayout agreeAvatarsLayout;

    /**
     * updateVideoPosition only moves the player while this is non-null and hasVideo is true.
     */
    RelativeLayout videoContainer;
    /**
     * Single player shared by every video element. playVideoUrl compares its current URL to decide
     * between toggling and switching.
     */
    VideoView videoView;
    /** 是否有视频 */
    private boolean hasVideo = false;

    private TextView centerTitleText;

    /**
     * Null until the detail is loaded. Click and broadcast paths check it before use.
     */
    ArticleDetail articleDetail;
    /** 操作限制器 */
    ActionLock operationLimiter;

    /**
     * Comment list adapter. Broadcast handlers forward comment-level changes to it by comment id.
     */
    CommentAdapter adapter;

    /** 推荐文章 */
    List<Article> articles;
    /** 推荐标签 */
    ArticleCategory category;

    /** 标题栏 */
    View titleBar;
    /**
     * Title-bar icon whose image tracks the barrage setting. It is refreshed in onResume so a
     * change made on another screen shows when returning.
     */
    ImageView loginIcon;
    /** 推广活动 */
    View relationActivityView;
    /** 收藏图标 */
    ImageView collectIcon;

    /**
     * Paused and resumed with the activity only while the barrage setting is on.
     */
    BarrageView barrageView;

    /** 字号设置 */
    private FontSizeDialog fontSizePanel;

    /** 文本控件列表 */
    private ArrayList<TextView> textViews;
    /** 图片控件列表 */
    ArrayList<FitWidthImageView> imageViews;
    /** 元素列表 */
    ArrayList<ArticleSub> articleSubs;
    /** 图片url列表 */
    ArrayList<String> imageUrls;

    /**
     * Rich source block, shown instead of sourceDetailText when the article has both newType and
     * newTypeId.
     */
    private View newTypeLayout;
    private View sourceContainer;
    /** 卡片区标题 */
    private View cardsTitle;
    /** 文章推荐卡片 */
    private View articleCard;
    /** 标签推荐卡片 */
    private View attentionCard;
    /** 关注动作按钮 */
    private ImageView attentionIcon;
    /** 标签关注动作处理 */
    private ArticleCategoryAction categoryAttention;

    /**
     * Services are created on first use by initManagers and then reused for every later request.
     */
    CommentService commentService;
    private CollectApi collectApi;
    ArticleAttentionLogic articleAttentionLogic;
    private AttentionService attentionService;
    /** 文章 */
    private ArticleApi articleApi;

    /**
     * Users who agreed, newest first. A local agree is inserted at index 0 before the avatar row
     * is redrawn.
     */
    List<UserAgree> userAgrees;
    /**
     * Avatar cell width in pixels, computed once in initHeaderView so that nine cells fit the row.
     */
    private int avatarSize;
    /**
     * Set in each onResume and read in onPause to measure reading time for that visible period.
     */
    private long enterTime;

    /** 当前连接类型 */
    private String connectionType;

    /**
     * 加载文章
     */
    final void loadArticle() {
        // initManagers must run first because articleApi starts out null. The result is delivered
        // to an ArticleLoadHandler built around this activity. initData, onRefresh and
        // onAccountChanged all come through here.
        initManagers();
        articleApi.getArticleDetail(articleId, categoryType, categoryTypeId, new ArticleLoadHandler(this));
    }

    /**
     * 加载推荐文章
     */
    private void loadRecommend() {
        // Requested from showArticle after the content is built. The handler receives the results
        // for this article id.
        initManagers();
        articleApi.getRecommend(articleId, new RecommendLoadHandler(this));
    }

    /**
     * 加载赞过的用户列表
     */
    final void loadAgrees() {
        // Agree users are fetched only while the barrage setting is on. Otherwise the avatar row
        // keeps whatever it last showed.
        if (AppSettings.isBarrageEnabled()) {
            initManagers();
            commentService.getAgreeUsers(articleId, "article", new AgreeUsersLoadHandler(this));
        }
    }

    /**
     * 设置列表首项的位置
     */
    final void restoreScrollPosition() {
        // setSelectionFromTop(0, y) places the first item, the header, with its top y pixels below
        // the list top. With list height 1600, headHeight 3000 and screen height 1920, y = 1600 −
        // 3000 − 960 = −2360, so the header's bottom lands at 640, half a screen above the list's
        // bottom edge. headHeight must already hold the measured header height.
        DebugLog.traceMessage("mHeightHead = " + headHeight + ", hList = " + listView.getHeight());
        listView.getListViewInner().setSelectionFromTop(0, listView.getHeight() - headHeight - UiHelper.getScreenHeight() / 2);
    }

    /**
     * 初始化列表视图
     */
    private void initListView() {
        // The code 2 given here is the state code that comes back in onHeadStateChanged.
        listView.setRefreshListener(DetailActivity.this, 2);
        // Scroll events go to DetailScrollListener. The header is built before the adapter is
        // bound, so it sits above the comments.
        listView.getListViewInner().setMyOnScrollListener(new DetailScrollListener(this));
        listView.getListViewInner().setTipsNoMore(R.string.list_tips_no_more);
        listView.getListViewInner().setFooterPadding(0, getResources().getDimensionPixelSize(R.dimen.detail_list_footer_space));

        listView.setErrorViewClickListner(new ErrorViewClickListener(this));

        // 添加头部
        initHeaderView();

        // The adapter receives the list itself, and binding happens only after the header has been
        // added.
        adapter = new CommentAdapter(DetailActivity.this, listView);
        listView.bindAdapter(adapter, false, 0L);
    }

    /**
     * 初始化头部
     */
    private void initHeaderView() {
        // Inflated with no parent and attached later through listView.addHeaderView. The
        // global-layout listener is registered before any content exists, so it fires on every
        // later relayout of the header.
        headerView = LayoutInflater.from(DetailActivity.this).inflate(R.layout.head_list_perform, null);
        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
        sourceDetailText = (TextView) headerView.findViewById(R.id.source_detail_text);
        // The plain source line toggles through SourceToggleClickListener. The source text inside
        // the rich block gets the same listener in showArticle.
        bindClickToggle(sourceDetailText);

        newTypeLayout = headerView.findViewById(R.id.new_type_layout);
        sourceContainer = headerView.findViewById(R.id.source_container);

        newTypeLayout.setOnClickListener(new NewTypeClickListener(this));

        // 标题
        centerTitleText = (TextView) headerView.findViewById(R.id.center_title_text);
        // 内容
        contentLayout = (LinearLayout) headerView.findViewById(R.id.article_content_layout);
        // 卡片
        cardsLayout = (LinearLayout) headerView.findViewById(R.id.cards_layout);
        articleCard = headerView.findViewById(R.id.article_card);
        // 卡片区标题
        cardsTitle = headerView.findViewById(R.id.cards_title);
        attentionCard = headerView.findViewById(R.id.attention_card);
        attentionIcon = (ImageView) headerView.findViewById(R.id.attention_icon);

        relationActivityView = headerView.findViewById(R.id.relation_activity);

        // Both vote areas are routed through onClick, which calls agreeOrCombat with "agree" or
        // "combat".
        headerView.findViewById(R.id.article_agree_layout).setOnClickListener(this);
        headerView.findViewById(R.id.article_combat_layout).setOnClickListener(this);
        agreeText = (TextView) headerView.findViewById(R.id.article_agree_count);
        combatText = (TextView) headerView.findViewById(R.id.article_combat_count);

        // Row width minus both side margins and seven gaps, split into nine cells. With screen
        // width 1080, margin 30 and gap 15: (1080 − 60 − 105) / 9 = 101 px by integer division.
        avatarSize = (UiHelper.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.detail_content_margin) * 2 - getResources()
                .getDimensionPixelSize(R.dimen.detail_avatar_gap) * 7) / 9;
        agreeAvatarsLayout = (LinearLayout) headerView.findViewById(R.id.agree_avatars_layout);
        // The same listener type is attached to the caption cell that showUserAgrees adds as the
        // row's first child.
        agreeAvatarsLayout.setOnClickListener(new AgreeListClickListener(this));

        // Added only after all header children have been looked up and wired.
        listView.addHeaderView(headerView);
    }

    /**
     * 初始化视频区域
     */
    private void initVideoView() {
        // The player's own toolbar is turned off. Touch and playback events go to the two listener
        // objects built around this activity.
        videoView = (VideoView) findViewById(R.id.video_view);
        // 隐藏播放器的工具栏
        videoView.setNeedShowToolbar(false);
        videoView.setOnTouchListener(new VideoTouchListener(this));

        videoView.setEventListener(new VideoEventListener(this));
    }

    /**
     * 暂停视频播放
     */
    void pauseVideo() {
        // pause keeps the playback position, unlike stopVideo. The view is hidden with INVISIBLE,
        // so it keeps its layout space.
        videoView.pause();
        videoView.setVisibility(View.INVISIBLE);
    }

    /**
     * 停止视频播放
     */
    private void stopVideo() {
        // stopPlayback ends the session, so a later play needs startVideo rather than playVideo.
        // Below Honeycomb the position is recomputed right after stopping.
        videoView.stopPlayback();
        videoView.setVisibility(View.INVISIBLE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            refreshVideoLayout();
        }
    }

    /**
     * 继续播放
     */
    final void playVideo() {
        // Resumes the session left by pauseVideo and shows the player again without repositioning
        // it.
        videoView.resume();
        videoView.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新视频布局
     */
    final void refreshVideoLayout() {
        // Package-visible entry point so that listeners can trigger repositioning after scrolls or
        // layout passes.
        updateVideoPosition();
    }

    /**
     * 更新视频位置
     */
    private void updateVideoPosition() {
        // The player sits in a RelativeLayout above the list, so its top margin is the
        // placeholder's offset summed through each parent: container in contentLayout,
        // contentLayout in header, header in list. With container top 400, content top 200 and
        // header top −300 (scrolled), topMargin = 300.
        if (hasVideo && videoContainer != null) {
            // 获取到布局属性
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.topMargin = videoContainer.getTop() + contentLayout.getTop() + headerView.getTop();
                layoutParams.bottomMargin = videoContainer.getBottom() + contentLayout.getBottom() + headerView.getBottom();
                videoView.requestLayout();

                // 视频移出列表可见区域时停止播放
                if (videoView.getVisibility() == View.VISIBLE) {
                    // In fully-visible mode with list height 1500 and small height 600, topMargin
                    // 1000 gives 1600 > 1500 and stops playback. In the other mode the same player
                    // stops only once topMargin + 600 < 0 or topMargin > 1500, that is, once it is
                    // entirely off screen.
                    if (TextViewUtils.needFullyVisibleVideo()) {
                        if (layoutParams.topMargin < 0 || layoutParams.topMargin + videoView.getSmallHeight() > listView.getHeight()) {
                            stopVideo();
                        }
                    } else {
                        if (layoutParams.topMargin + videoView.getSmallHeight() < 0 || layoutParams.topMargin > listView.getHeight()) {
                            stopVideo();
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示文章数据
     */
    final void showArticle() {
        if (articleDetail != null) {

            // The comment adapter gets the article's share parameters as its comment source.
            if (adapter != null) {
                adapter.setCommentSource(articleDetail.getParamForShare());
            }

            // The title bar and content view stay hidden until the first successful load.
            titleBar.setVisibility(View.VISIBLE);
            // 评论角标
            updateCommentCount();
            // 主体视图
            contentView.setVisibility(View.VISIBLE);
            // 标题
            centerTitleText.setText(articleDetail.title == null ? "" : articleDetail.title);
            // 来源
            if (!TextUtils.isEmpty(articleDetail.newType) && !TextUtils.isEmpty(articleDetail.newTypeId)) {
                // Both newType and newTypeId are present, so the rich block with cover,
                // verification mark, name, time and source replaces the plain source line.
                sourceDetailText.setVisibility(View.GONE);
                sourceContainer.setVisibility(View.VISIBLE);
                newTypeLayout.setVisibility(View.VISIBLE);
                // 初始化文章来源属性视图
                RoundImageView imgIcon = (RoundImageView) newTypeLayout.findViewById(R.id.new_type_icon);
                imgIcon.setCircle(true);
                View findViewById = newTypeLayout.findViewById(R.id.new_type_v_icon);
                TextView txtName = (TextView) newTypeLayout.findViewById(R.id.new_type_name);
                ProgramaNameTxt txtProgramaName = (ProgramaNameTxt) newTypeLayout.findViewById(R.id.new_type_programa_name);
                // The tag view is fed the parent program name together with the article's newType.
                txtProgramaName.setTag(articleDetail.programaParentName, articleDetail.newType);
                TextView txtModifyTime = (TextView) newTypeLayout.findViewById(R.id.new_type_modify_time);
                TextView sourceText = (TextView) newTypeLayout.findViewById(R.id.new_type_source);

                // 封面
                ImageLoader.display(imgIcon, articleDetail.newTypeCover, R.drawable.bg_pressed_gray);
                // 加V认证
                findViewById.setVisibility(articleDetail.isHasSignedV() ? View.VISIBLE : View.GONE);
                txtName.setText(articleDetail.newTypeName == null ? "" : articleDetail.newTypeName);
                txtModifyTime.setText(getString(R.string.article_modify_time_format,
                        articleDetail.modifyTime == null ? "" : articleDetail.modifyTime));
                sourceText.setText(getString(R.string.article_source_format,
                        articleDetail.source == null ? "未知" : articleDetail.source));

                bindClickToggle(sourceText);
            } else {
                // Without the type fields, source and modify time are joined with a space into one
                // formatted line.
                sourceDetailText.setVisibility(View.VISIBLE);
                sourceContainer.setVisibility(View.GONE);
                newTypeLayout.setVisibility(View.GONE);
                // 文章来源及时间
                sourceDetailText.setText(getString(R.string.article_source_format, (articleDetail.source == null ? "未知"
                        : articleDetail.source)
                        + " " + (articleDetail.modifyTime == null ? "" : articleDetail.modifyTime)));
            }

            // The collect icon reflects the server state each time the detail is shown.
            setCollectedIcon(collectIcon, articleDetail.isArticleHasCollected());
            // 文章内容
            if (articleDetail.datas != null) {
                // The view and the four lists are cleared together before rebuilding, so a reload
                // after refresh or an account change neither duplicates content nor leaves stale
                // entries that no longer line up by index. When datas is null, the previous
                // content is kept.
                contentLayout.removeAllViews();
                textViews.clear();
                imageViews.clear();
                articleSubs.clear();
                imageUrls.clear();

                int size = articleDetail.datas.size();
                for (int i = 0; i < size; i++) {
                    addSubView(articleDetail.datas.get(i));
                }
                // Applied after every text view exists, because setTextSize only reaches views
                // already registered in textViews.
                setTextSize(AppSettings.getFontSize());
            }

            // 推广活动
            if (articleDetail.hasRelationActivities()) {
                // Press feedback and the click listener are set only when the article has relation
                // activities. Otherwise the view is just hidden.
                relationActivityView.setVisibility(View.VISIBLE);
                UiHelper.setPressFeedback(relationActivityView, R.color.press_feedback_alpha);
                relationActivityView.setOnClickListener(new RelationActivityClickListener(this));
            } else {
                relationActivityView.setVisibility(View.GONE);
            }

            // The counts are redrawn from the new detail. The recommendation request and a
            // time-ordered first page of comments follow, and each reload repeats both.
            updateAgreeCount();
            updateCombatCount();
            // 加载推荐文章
            loadRecommend();
            // 加载文章评论
            loadCommentsPage(true);
        }
    }

    /**
     * 显示卡片数据
     */
    final void showCategoryCards() {
        // Title only when both cards show, layout when either shows. With articles only, the
        // layout is visible, the title is hidden and the tag card is gone. With neither, the whole
        // layout is gone.
        boolean shouldShowArticle = articles != null && !articles.isEmpty();
        boolean shouldShowCategory = category != null && category.id != null;
        // 显示卡片区标题
        cardsTitle.setVisibility((shouldShowArticle && shouldShowCategory) ? View.VISIBLE : View.GONE);
        // 显示卡片区
        cardsLayout.setVisibility((!shouldShowArticle && !shouldShowCategory) ? View.GONE : View.VISIBLE);
        // 文章
        if (shouldShowArticle) {
            // Only the first recommended article is shown, whatever the list length.
            Article article = articles.get(0);
            // 标题
            TextView titleText = (TextView) articleCard.findViewById(R.id.article_card_title);
            titleText.setText(article.title == null ? "" : article.title);
            // 类型图标
            int manuscriptResId = article.getTypeImgRes();
            // −1 from getTypeImgRes means no type icon, so any drawable left from an earlier bind
            // is cleared.
            if (manuscriptResId != -1) {
                titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, manuscriptResId, 0);
            } else {
                titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            bindCopyLongClick(articleCard);
            // The card listener captures this specific article, so a later reload builds a new
            // listener.
            articleCard.setOnClickListener(new ArticleCardClickListener(this, article));
            articleCard.setVisibility(View.VISIBLE);
        } else {
            articleCard.setVisibility(View.GONE);
        }
        // 标签
        if (shouldShowCategory) {
            RoundImageView imgIcon = (RoundImageView) attentionCard.findViewById(R.id.attention_card_icon);
            View imgV = attentionCard.findViewById(R.id.attention_card_v_icon);
            TextView txtName = (TextView) attentionCard.findViewById(R.id.attention_card_name);
            ProgramaNameTxt programaNameTxt = (ProgramaNameTxt) attentionCard.findViewById(R.id.attention_card_programa_name);
            TextView txtContent = (TextView) attentionCard.findViewById(R.id.attention_card_content);
            View layoutOperation = attentionCard.findViewById(R.id.attention_card_operation);
            // Press feedback on the operation area tints attentionIcon. Its touch callback goes to
            // CategoryAttentionHandler.
            UiHelper.setTouchFeedbackFrom(layoutOperation, attentionIcon, R.color.press_feedback_alpha);
            UiHelper.setTouchCallback(layoutOperation, new CategoryAttentionHandler(this));

            // 专栏封面
            ImageLoader.display(imgIcon, category.cover, R.drawable.bg_pressed_gray);
            // 专栏加V认证
            imgV.setVisibility(category.isHasSignedV() ? View.VISIBLE : View.GONE);

            // 专栏名称
            txtName.setText(category.name == null ? "" : category.name);
            // 节目名
            programaNameTxt.setTag(category.programaParentName, category.type);
            // 专栏简介
            txtContent.setText(category.describe == null ? "" : category.describe);

            // 是否已关注
            updateAttentionIcon();
            // The tag card gets the same touch handling as the article card, plus a click listener
            // of its own.
            bindCopyLongClick(attentionCard);
            attentionCard.setOnClickListener(new CategoryCardClickListener(this));
            attentionCard.setVisibility(View.VISIBLE);
        } else {
            attentionCard.setVisibility(View.GONE);
        }
    }

    /**
     * 更新关注图标
     */
    private void updateAttentionIcon() {
        // Safe to call before the cards exist, because both fields are checked. The icon tracks
        // category.isHasAttentioned().
        if (category != null && attentionIcon != null) {
            attentionIcon.setBackgroundResource(category.isHasAttentioned() ? R.drawable.icon_comment_solid_gray : R.drawable.icon_close_tag);
        }
    }

    /**
     * Code 2 is the one registered in initListView. It requests comments with byTime false, which
     * becomes order type 1 in loadComments, without the refresh flag.
     */
    @Override
    public void onHeadStateChanged(int stateCode) {
        switch (stateCode) {
            case 2:
                loadCommentsPage(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBroadcast(String action, Bundle bundle) {
        // Network checks run only when initData captured a non-empty type. Switching to "2g" or
        // "3g" while the player is visible calls showNetRemind, and the video is stopped when that
        // returns true. The new type is stored in every case, so the next check compares against
        // the latest type.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // 检测网络切换
            if (!TextUtils.isEmpty(connectionType)) {
                String newType = NetworkUtils.getNetworkType(this);
                if (!connectionType.equals(newType)) {
                    if ("3g".equals(newType) || "2g".equals(newType)) {
                        if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                            if (UiHelper.showNetRemind(this, new NetworkVideoPromptHandler(this))) {
                                stopVideo();
                            }
                        }
                    }
                }
                connectionType = newType;
            }
        } else if ("cn.ixletro.dig.action.ADD_COMMENT".equals(action)) {
            // Only a comment on this article counts. The badge goes up by one locally. A top-level
            // comment (no reply id) reloads comments by time with the refresh flag set. A reply
            // makes the adapter reload the followers of the replied comment.
            if (bundle != null) {
                String sourceType = bundle.getString("source");
                // article_id
                String sourceId = bundle.getString("source_id");
                String replyId = bundle.getString("reply_comment_id");
                // 文章评论
                if ("article".equals(sourceType) && articleDetail != null && articleDetail.id != null
                        && articleDetail.id.equals(sourceId)) {
                    articleDetail.commentsCount++;
                    updateCommentCount();
                    if (TextUtils.isEmpty(replyId)) {
                        loadComments(true, true);
                    } else {
                        if (adapter != null) {
                            adapter.loadFollowers(replyId);
                        }
                    }
                }
            }
            // 收藏
        } else if ("cn.ixletro.dig.action.COLLECT_ARTICLE".equals(action)) {
            // The collect state is updated only when the broadcast id matches the loaded article.
            if (bundle != null) {
                String id = bundle.getString("id");
                boolean isCollected = bundle.getBoolean("collected");
                if (articleDetail != null && articleDetail.id != null && articleDetail.id.equals(id)) {
                    articleDetail.setArticleHasCollected(isCollected);
                    setCollectedIcon(collectIcon, isCollected);
                }
            }
            // 关注
        } else if ("cn.ixletro.dig.action.ATTENTION".equals(action)) {
            if (bundle != null) {
                // Only attention type 3 is handled. The tag card updates only when both id and
                // category type match the shown tag.
                int type = bundle.getInt("attention_type");
                // 标签
                if (3 == type) {
                    String id = bundle.getString("attention_id");
                    String categoryType = bundle.getString("attention_category_type");
                    boolean isHasAttentioned = bundle.getBoolean("attention_status");
                    if (category != null && category.id.equals(id) && category.type.equals(categoryType)) {
                        category.setHasAttentioned(isHasAttentioned);
                        updateAttentionIcon();
                    }
                }
            }
            // 赞或踩
        } else if ("cn.ixletro.dig.action.AGREE_OR_COMBAT".equals(action)) {
            // The article's own agree adds the current user's avatar at the front and raises the
            // count locally. Combat only raises its count. No server reload follows. For a
            // comment, the adapter is updated by comment id.
            if (bundle != null && articleDetail != null) {
                String operateTye = bundle.getString("operate_type");
                String id = bundle.getString("agree_or_combat_id");
                String allType = bundle.getString("all_type");
                if ("article".equals(allType) && articleDetail.id.equals(id)) {
                    if ("agree".equals(operateTye)) {
                        if (userAgrees == null) {
                            userAgrees = new ArrayList<UserAgree>();
                        }

                        DebugLog.traceMessage("mUserAgerrList = " + userAgrees + ",size = " + userAgrees.size());
                        // The user object is read twice from UserSession for the id and head
                        // picture of the new entry.
                        userAgrees.add(0, new UserAgree(cn.ixletro.dig.logic.UserSession.getInstance().getUser().id, cn.ixletro.dig.logic.UserSession.getInstance().getUser().headPic));
                        DebugLog.traceMessage("mUserAgerrList = " + userAgrees + ",size = " + userAgrees.size());
                        // 更新显示赞过的用户
                        showUserAgrees(userAgrees);

                        articleDetail.setAgree(true);
                        articleDetail.agreeCount += 1;
                        updateAgreeCount();
                    } else if ("combat".equals(operateTye)) {
                        articleDetail.setCombat(true);
                        articleDetail.combatCount += 1;
                        updateCombatCount();
                    }

                } else if ("comment".equals(allType)) {
                    if (adapter != null) {
                        adapter.updateAgreeState(id, "agree".equals(operateTye) ? true : false);
                    }
                }
            }
        } else if ("cn.ixletro.dig.action.SHOOT_SCORE".equals(action)) {
            // Only comment scores are forwarded, and only while the adapter exists.
            if (bundle != null) {
                String id = bundle.getString("shoot_score_id");
                String type = bundle.getString("shoot_score_type");
                if ("comment".equals(type) && adapter != null) {
                    adapter.addScore(id);
                }
            }
            // 删除评论
        } else if ("cn.ixletro.dig.action.DELETE_COMMENT".equals(action)) {
            // The adapter removes the comment by the id taken from the broadcast.
            if (bundle != null && adapter != null) {
                String id = bundle.getString("delete_comment_id");
                adapter.removeComment(id);
            }
        }
    }

    /**
     * 显示赞用户
     *
     * @param agreeUsers
     */
    void showUserAgrees(List<UserAgree> agreeUsers) {
        // At most nine cells: a caption cell, up to seven avatars, and a "more" marker when there
        // are over seven users. These are the nine that avatarSize divides the row into. An empty
        // or null list hides the row.
        if (agreeUsers != null && !agreeUsers.isEmpty()) {
            agreeAvatarsLayout.setVisibility(View.VISIBLE);

            // Each call rebuilds the row, so a repeated call after a local agree does not
            // duplicate cells.
            agreeAvatarsLayout.removeAllViews();
            // 说明文字
            RelativeLayout viewGroup1 = new RelativeLayout(this);
            LinearLayout.LayoutParams vGpLayoutParams1 = new LinearLayout.LayoutParams(avatarSize, LinearLayout.LayoutParams.MATCH_PARENT);
            vGpLayoutParams1.rightMargin = getResources().getDimensionPixelSize(R.dimen.detail_avatar_gap);
            viewGroup1.setLayoutParams(vGpLayoutParams1);

            TextView txt = new TextView(this);
            RelativeLayout.LayoutParams txtParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            txtParams1.addRule(RelativeLayout.CENTER_VERTICAL);
            txt.setLayoutParams(txtParams1);
            txt.setBackgroundResource(R.drawable.bg_item_att_theme);
            txt.setText(getResources().getString(R.string.agree_avatars_more));
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            txt.setTextColor(getResources().getColor(R.color.agree_avatars_more_text));
            txt.setGravity(Gravity.CENTER);
            viewGroup1.addView(txt);
            viewGroup1.setOnClickListener(new AgreeListClickListener(this));

            agreeAvatarsLayout.addView(viewGroup1);

            int size = agreeUsers.size();
            // With 12 users, seven avatars are drawn and the marker is appended.
            if (size > 7) {
                size = 7;
            }

            for (int i = 0; i < size; i++) {
                UserAgree userAgree = agreeUsers.get(i);
                // 头像
                LinearLayout layout = new LinearLayout(this);
                layout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams vGpLayoutParams = new LinearLayout.LayoutParams(avatarSize, LinearLayout.LayoutParams.MATCH_PARENT);
                vGpLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.detail_avatar_gap);
                layout.setLayoutParams(vGpLayoutParams);

                RoundImageView imageView = new RoundImageView(this);
                imageView.setCircle(true);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(avatarSize, avatarSize));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.display(imageView, userAgree.headPic, R.drawable.icon_data_select);
                layout.addView(imageView);
                // Each avatar listener captures its own UserAgree entry.
                imageView.setOnClickListener(new AgreeAvatarOnClick(this, userAgree));

                agreeAvatarsLayout.addView(layout);
            }
            // 还有更多
            if (agreeUsers.size() > 7) {
                RelativeLayout viewGroup = new RelativeLayout(this);
                viewGroup.setLayoutParams(new LinearLayout.LayoutParams(avatarSize, LinearLayout.LayoutParams.MATCH_PARENT));

                ImageView imageView = new ImageView(this);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(R.drawable.icon_share_red);
                viewGroup.addView(imageView);
                agreeAvatarsLayout.addView(viewGroup);
            }

        } else {
            agreeAvatarsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 头部视图高度
     */
    int headHeight;

    /**
     * byTime chooses order type 2, otherwise 1. Comments are always requested with type "article".
     * The handler gets both flags to decide how to merge the page into the adapter.
     */
    private void loadComments(boolean byTime, final boolean refresh) {
        initManagers();
        commentService.getComments(articleId, byTime ? 2 : 1, "article", new CommentsLoadHandler(this, refresh, byTime));
    }

    /**
     * 创建文本视图
     *
     * @param sub
     * @return
     */
    private View createTextView(ArticleSub sub) {
        // Inflated without a parent and given explicit LinearLayout params with a bottom margin.
        // Non-null content is prefixed with two U+3000 ideographic spaces as a paragraph indent.
        // Null content becomes an empty string with no indent. Every view is registered for
        // font-size changes.
        CopyTextView textView = (CopyTextView) LayoutInflater.from(this).inflate(R.layout.item_article_content_text, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.detail_content_margin);
        textView.setLayoutParams(params);
        if (sub != null) {
            String content = (sub.content == null ? "" : "\u3000\u3000" + sub.content);
            textView.setText(content);
        }
        textViews.add(textView);
        
        return textView;
    }
    
    /**
     * 设置字号
     * @param size
     */
    void setTextSize(int size) {
        // A size of zero or less is ignored, so current sizes stay. Otherwise each registered view
        // gets the size in sp.
        if (size > 0) {
            Iterator<TextView> it = textViews.iterator();
            TextView textView;
            while (it.hasNext()) {
                textView = it.next();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        }
    }

    /**
     * @param view
     */
    private void bindCopyLongClick(View view) {
        // Attaches a CardTouchHandler built for this view through UiHelper's touch callback.
        UiHelper.setTouchCallback(view, new CardTouchHandler(this, view));
    }

    /**
     * 开始播放视频
     *
     * @param title
     * @param url
     */
    void startVideo(String title, String url) {
        // The position is computed before the player is shown, so it appears over the placeholder
        // rather than at its old margins.
        updateVideoPosition();
        videoView.setVisibility(View.VISIBLE);
        videoView.setTitleAndUrl(title, url);
        videoView.start();
    }

    /**
     * The flag is passed on as byTime, with refresh always false.
     */
    private void loadCommentsPage(boolean hasRefresh) {
        loadComments(hasRefresh, false);
    }

    /**
     * 创建图片视图
     *
     * @param sub
     * @return
     */
    private View createImageView(ArticleSub sub) {
        // The image view, its element and its URL are appended together, so index i in imageViews,
        // articleSubs and imageUrls always refers to the same image.
        FitWidthImageView imageView = new FitWidthImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.detail_content_margin);
        imageView.setLayoutParams(params);

        imageViews.add(imageView);
        articleSubs.add(sub);
        imageUrls.add(sub.image);

        // Sizing and loading are delegated so the no-image setting is respected.
        loadImageSub(imageView, sub);

        return imageView;
    }

    /**
     * 创建视频视图
     *
     * @param sub
     * @return
     */
    private View createVideoView(ArticleSub sub) {
        // 有视频
        hasVideo = true;
        // Setting hasVideo here turns on player release in onDestroy, key forwarding and the stop
        // in onPause.
        RelativeLayout vgContent = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_grid_smiley,
                null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.detail_content_margin);
        vgContent.setLayoutParams(params);

        FitWidthImageView videoImgView = (FitWidthImageView) vgContent.findViewById(R.id.video_cover_image);
        if (sub != null) {
            ImageLoader.display(videoImgView, sub.image, R.drawable.bg_pressed_gray);
        }
        // The play button listener receives the element and its container.
        vgContent.findViewById(R.id.video_play_btn).setOnClickListener(new VideoPlayOnClick(this, sub, vgContent));
        videoImgView.setLayoutListener(new VideoImageLayoutListener(this));

        int width = sub.imageWidth;
        int height = sub.imageHeight;
        if (width > 0 && height > 0) {
            // Height is scaled to the usable width. For a 640×360 cover on a 1080 screen with
            // margin 30: 360 × 1020 / 640 = 573 px after integer division. Without both
            // dimensions, height is left to the view.
            videoImgView.setHeightActual(height * (UiHelper.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.detail_content_margin)
                    * 2) / width);
        }

        return vgContent;
    }

    /**
     * 暂停弹幕
     */
    private void pauseBarrage() {
        // Both pause and resume skip the barrage when the setting is off. startBarrage does not
        // check the setting.
        if (barrageView != null && AppSettings.isBarrageEnabled()) {
            barrageView.pause();
        }
    }

    /**
     * 继续弹幕
     */
    private void resumeBarrage() {
        if (barrageView != null && AppSettings.isBarrageEnabled()) {
            barrageView.resume();
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // The top_barrage_layout area gets left-side touch handling and a BackClickListener. The
        // comment area gets right-side touch handling and a PlayerClickListener.
        titleBar = findViewById(R.id.title_bar);

        View layoutForwardPrevious = findViewById(R.id.top_barrage_layout);
        loginIcon = (ImageView) findViewById(R.id.top_barrage_icon);
        bindVisibilityClick(layoutForwardPrevious, true);
        layoutForwardPrevious.setOnClickListener(new BackClickListener(this));
        commentCount = (TextView) findViewById(R.id.top_comment_count);

        View layoutPlayer = findViewById(R.id.top_comment_layout);
        bindVisibilityClick(layoutPlayer, false);
        layoutPlayer.setOnClickListener(new PlayerClickListener(this));
    }

    /**
     * 更新评论角标
     */
    private void updateCommentCount() {
        // A count of zero or less hides the badge. 150 shows "99+", 5 shows "5".
        if (commentCount != null) {
            if (articleDetail != null && articleDetail.commentsCount > 0) {
                // 限制99+
                String countStr = articleDetail.commentsCount > 99 ? "99+" : articleDetail.commentsCount + "";
                commentCount.setText(countStr);
                commentCount.setVisibility(View.VISIBLE);
            } else {
                commentCount.setVisibility(View.GONE);
            }
        }
    }

    private void updateLoginIcon() {
        if (loginIcon != null) {
            // The drawable depends only on the barrage setting.
            loginIcon.setImageResource(AppSettings.isBarrageEnabled() ? R.drawable.icon_download : R.drawable.icon_download_red);
        }
    }

    @Override
    public void finish() {
        // The activity is removed from the router after the framework finish. parseIntent calls
        // this when the id is missing.
        super.finish();
        ActivityRouter.getInstance().removeActivity((Context) this);
    }

    /**
     * 初始化底部栏
     */
    private void initBottomBar() {
        // Font-size changes come back through FontSizeChangeListener.
        fontSizePanel = new FontSizeDialog(this);
        fontSizePanel.setOnFontSizeChangeListener(new FontSizeChangeListener(this));

        View fragment_article_detail_lay_bot_left_home = findViewById(R.id.bottom_left_home);
        // The bottom_left_home click goes through onClick to shareArticle.
        fragment_article_detail_lay_bot_left_home.setOnClickListener(DetailActivity.this);

        // 字号
        View layoutFont = findViewById(R.id.bottom_font_layout);
        ImageView imgFont = (ImageView) findViewById(R.id.bottom_font_icon);
        UiHelper.setTouchCallback(layoutFont, new CardTouchHandler(this, imgFont));
        layoutFont.setOnClickListener(this);

        View layoutShare = findViewById(R.id.bottom_share_layout);
        ImageView imgShare = (ImageView) findViewById(R.id.bottom_share_icon);
        UiHelper.setTouchCallback(layoutShare, new CardTouchHandler(this, imgShare));
        layoutShare.setOnClickListener(this);

        // 收藏
        View layoutCollect = findViewById(R.id.bottom_collect_layout);
        collectIcon = (ImageView) findViewById(R.id.bottom_collect_icon);
        // The collect area uses its own touch handler instead of CardTouchHandler, but still
        // clicks through onClick.
        UiHelper.setTouchCallback(layoutCollect, new CollectIconHandler(this));
        layoutCollect.setOnClickListener(this);

        // 网页版链接
        View layoutBrowser = findViewById(R.id.bottom_browser_layout);
        ImageView imgBrowser = (ImageView) findViewById(R.id.bottom_browser_icon);
        UiHelper.setTouchCallback(layoutBrowser, new CardTouchHandler(this, imgBrowser));
        layoutBrowser.setOnClickListener(this);
    }

    /**
     * 显示字号面板
     */
    private void showFontSizePanel() {
        if (fontSizePanel != null) {
            fontSizePanel.show();
        }
    }

    /**
     * Opens the CommentV3 screen with the article's share parameters. Nothing happens before the
     * detail loads.
     */
    private void shareArticle() {
        if (articleDetail != null) {
            CommentV3.ExtraData extra = new CommentV3.ExtraData(articleDetail.getParamForShare());
            ActivityRouter.getInstance().openCommentV3(this, extra);
        }
    }

    /**
     * 更新赞数量
     */
    private void updateAgreeCount() {
        // The filled icon requires both the agree flag and a logged-in session, so logging out
        // shows the plain icon even for an agreed article.
        if (articleDetail != null && agreeText != null) {
            agreeText.setText(articleDetail.agreeCount + "");
            int resId = articleDetail.isAgree() && cn.ixletro.dig.logic.UserSession.getInstance().isLoggedIn() ? R.drawable.icon_exclusive_bottom
                    : R.drawable.icon_exchange_sure;

            agreeText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }
    }

    /**
     * 更新踩数量
     */
    private void updateCombatCount() {
        if (articleDetail != null && combatText != null) {
            combatText.setText(articleDetail.combatCount + "");
            int resId = articleDetail.isCombat() && cn.ixletro.dig.logic.UserSession.getInstance().isLoggedIn() ? R.drawable.icon_edit_red
                    : R.drawable.icon_edit_new;
            combatText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }
    }

    /**
     * 开始弹幕
     */
    final void startBarrage() {
        // Unlike resumeBarrage, this resumes the barrage without checking the setting.
        if (barrageView != null) {
            barrageView.resume();
        }
    }

    /**
     * @param targetView
     */
    private void bindClickToggle(View targetView) {
        // Null views are skipped, so callers can pass lookups that may fail.
        if (targetView != null) {
            targetView.setOnClickListener(new SourceToggleClickListener(this));
        }
    }

    /**
     * @param view
     * @param isLeft
     */
    private void bindVisibilityClick(View view, boolean isLeft) {
        // isLeft tells TitleBarTouchHandler which title-bar side the view is on.
        UiHelper.setTouchCallback(view, new TitleBarTouchHandler(this, isLeft));
    }

    /**
     * 切换收藏
     *
     * @param imgCollect
     */
    private void toggleCollect(ImageView imgCollect) {
        // The current state picks cancel or collect. The collect state and icon are not changed
        // here, only through the callbacks or the COLLECT_ARTICLE broadcast.
        DebugLog.traceFormat("data = %s", articleDetail);
        if (articleDetail != null) {
            initManagers();

            if (articleDetail.isArticleHasCollected()) {
                collectApi.cancelCollect(DetailActivity.this, articleDetail.id, new ArticleDetailLoadCallback(this));
            } else {
                collectApi.collect(DetailActivity.this, articleDetail.id, new ArticleDetailSaveCallback(this));
            }
        }
    }

    /**
     * 设置收藏图标
     *
     * @param imgIcon
     * @param isCollected
     */
    void setCollectedIcon(ImageView imgIcon, boolean isCollected) {
        if (imgIcon != null) {
            imgIcon.setImageResource(isCollected ? R.drawable.icon_go_theme_selected : R.drawable.icon_go_theme);
        }
    }

    /**
     * 设置标签关注动作处理
     *
     * @param category
     * @param isAttention
     */
    void setCategoryAttention(ArticleCategory category, boolean isAttention) {
        // A null tag is ignored. Otherwise id, type and name go to categoryAttention along with
        // the wanted state.
        if (category != null) {
            categoryAttention.submitCategory(category.id, category.type, category.name, isAttention);
        }
    }

    /**
     * 添加子视图
     *
     * @param articleSub
     */
    private void addSubView(ArticleSub articleSub) {
        // Only "image", "words" and "video" elements with a non-empty video field produce views.
        // Every other element is dropped silently.
        if ("image".equals(articleSub.type)) {
            // 添加图片
            contentLayout.addView(createImageView(articleSub));
        } else if ("video".equals(articleSub.type)) {
            // 添加视频
            if (!TextUtils.isEmpty(articleSub.video)) {
                contentLayout.addView(createVideoView(articleSub));
            }

        } else if ("words".equals(articleSub.type)) {
            // 添加文本
            contentLayout.addView(createTextView(articleSub));
        }
    }

    /**
     * 加载图片元素
     *
     * @param image
     * @param sub
     */
    void loadImageSub(FitWidthImageView image, ArticleSub sub) {
        // In no-image mode a placeholder keeps a fixed 430:658 ratio. With a usable width of 1020,
        // height = 430 × 1020 / 658 = 666 px. Its click goes to PlaceholderOnClick instead of
        // opening the image.
        if (AppSettings.isNoImageMode()) {
            image.setHeightActual(430 * (UiHelper.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.detail_content_margin)
                    * 2) / 658);
            image.setImageResource(R.drawable.bg_reward0);
            image.setOnClickListener(new PlaceholderOnClick(this));
        } else {
            int width = sub.imageWidth;
            int height = sub.imageHeight;
            // Pre-sizing from the element's dimensions keeps the layout stable before the image
            // arrives. Same formula as for video covers.
            if (width > 0 && height > 0) {
                image.setHeightActual(height * (UiHelper.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.detail_content_margin)
                        * 2) / width);
            }
            if (sub != null) {
                ImageLoader.display(image, sub.image, R.drawable.bg_pressed_gray);
            }
           
            String content = sub.image;
            // The click listener captures this element's image URL.
            image.setOnClickListener(new OnClick(this, content));
        }
    }

    /**
     * 赞或踩
     *
     * @param operationType
     *            操作类型, agree或combat
     */
    private void agreeOrCombat(String operationType) {
        // requireLogin gates the vote. An article already agreed or combated refuses any further
        // vote, so only one of the two can be cast.
        if (articleDetail != null && cn.ixletro.dig.logic.UserSession.getInstance().requireLogin()) {
            if (articleDetail.isAgree()) {
                // 赞过
                UiHelper.showMessageRes(R.string.comment_already_agreed);
            } else if (articleDetail.isCombat()) {
                // 踩过
                UiHelper.showMessageRes(R.string.comment_already_combated);
            } else if (operationLimiter.isUnlocked()) {
                operationLimiter.lock();
                attentionService.agreeOrCombat(this, "article", articleDetail.id, operationType, new AgreeOrCombatHandler(this));
            }
        }
    }
    
    /**
     * An empty URL is ignored. When a CDN base is configured it is prepended, so comparisons below
     * use the full URL. The same URL toggles between stop and resume. A different URL pauses the
     * current one and starts fresh. When showNetRemind returns true, this method returns and the
     * start is left to the prompt handler, which gets title and URL.
     */
    void playVideoUrl(String title, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String loginServer = AppSettings.getCdnUrl();
        if (loginServer != null) {
            url = loginServer + url;
        }
        String currentUrl = videoView.getPlayUrl();
        if (currentUrl != null) {
            // 同一视频: 正在播放则停止，否则继续播放
            if (url.equals(currentUrl)) {
                if (videoView.isPlaying()) {
                    stopVideo();
                } else {
                    if (UiHelper.showNetRemind(this, new NetworkVideoPromptHandler(this))) {
                        return;
                    }
                    playVideo();
                }
                return;
            }

            pauseVideo();
        }
        if (UiHelper.showNetRemind(this, new StartVideoPromptHandler(this, title, url))) {
            return;
        }
        startVideo(title, url);
    }

    @Override
    public int getLayoutId() {
        // Outer activity layout.
        return R.layout.title_detail;
    }

    @Override
    public boolean parseIntent() {
        // All three values come from intent extras. Only the article id is required. Without it a
        // message is shown, the activity finishes and false is returned.
        articleId = getIntent().getStringExtra("id_article");
        categoryType = getIntent().getStringExtra("category_type");
        categoryTypeId = getIntent().getStringExtra("category_type_id");
        if (TextUtils.isEmpty(articleId)) {
            UiHelper.showMessageRes(R.string.intent_param_missing);
            finish();
            return false;
        }
        return true;
    }

    @Override
    public int getContentLayoutId() {
        // Content layout placed inside the activity layout.
        return R.layout.dialog_exchange_sure;
    }

    @Override
    public void initViews() {
        setTitleBarColor(getResources().getColor(R.color.detail_status_bar));
        findViewById(R.id.title_bar_back).setOnClickListener(new TitleClickListener(this));

        // The limiter must exist before any vote tap reaches agreeOrCombat.
        operationLimiter = new ActionLock(this);
        RelativeLayout layoutListview = (RelativeLayout) findViewById(R.id.list_container);
        // The list is built in code and added to list_container at full size.
        listView = new DetailListView(this, this);
        layoutListview.addView(listView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The four view lists must exist before initListView and before any showArticle call,
        // which clears and fills them.
        textViews = new ArrayList<TextView>();
        imageViews = new ArrayList<FitWidthImageView>();
        articleSubs = new ArrayList<ArticleSub>();
        imageUrls = new ArrayList<String>();

        barrageView = (BarrageView) findViewById(R.id.barrage_view);
        contentView = findViewById(R.id.detail_content);

        initTitleBar();
        initBottomBar();
        initVideoView();
        initListView();
        // The page listener is registered last, after every view it might touch is set up.
        setPageListener(new DetailPageListener(this));
    }

    @Override
    public void hideTitleProgress() {
        // Hides the loading background that covers the screen until the first result arrives.
        findViewById(R.id.loading_background).setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and account changes both reload the whole article, which rebuilds
        // content and re-requests comments.
        loadArticle();
    }

    @Override
    public void onAccountChanged() {
        loadArticle();
    }

    @Override
    public void initData() {
        // The tag action helper is created before any card can be clicked. The network type
        // snapshot turns on change detection in onBroadcast.
        categoryAttention = new ArticleCategoryAction(this);

        connectionType = NetworkUtils.getNetworkType(this);
        loadArticle();
    }

    /**
     * 初始化管理器
     */
    private void initManagers() {
        // Each service is created once, so every call after the first only checks for null.
        if (articleApi == null) {
            articleApi = new ArticleApi();
        }
        if (commentService == null) {
            commentService = new CommentService();
        }
        if (collectApi == null) {
            collectApi = new CollectApi();
        }
        if (articleAttentionLogic == null) {
            articleAttentionLogic = new ArticleAttentionLogic();
        }
        if (attentionService == null) {
            attentionService = new AttentionService();
        }
    }

    @Override
    public void onClick(View v) {
        // Share opens the share screen with the article's parameters. Browser copies the article's
        // web link, built from its id, to the clipboard and shows a toast. The other cases
        // delegate.
        switch (v.getId()) {
            case R.id.bottom_share_layout:
                if (articleDetail != null) {
                    ActivityRouter.getInstance().openShare(this, articleDetail.getParamForShare());
                }
                break;
            case R.id.bottom_left_home:
                shareArticle();
                break;
            case R.id.bottom_collect_layout:
                toggleCollect(collectIcon);
                break;
            case R.id.bottom_browser_layout:
                if (articleDetail != null) {
                    // 得到剪贴板管理器
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(String.format("http://web.news.example/web/lb/share_share?id=%s", articleDetail.id));
                    UiHelper.showToastRes(R.string.article_link_copied, true);
                }
                break;
            case R.id.bottom_font_layout:
                showFontSizePanel();
                break;
            case R.id.article_agree_layout:
                agreeOrCombat("agree");
                break;
            case R.id.article_combat_layout:
                agreeOrCombat("combat");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released only if some video element was built, because hasVideo is set
        // only in createVideoView.
        super.onDestroy();
        if (hasVideo) {
            videoView.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a video present, the player handles keys first. Only keys it declines go to the
        // default handling.
        return hasVideo && videoView.handleKeyDown(keyCode, event) ? true : super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The barrage is paused and a visible video stopped. The stay is recorded in whole
        // seconds: entering at 10,000 ms and pausing at 73,500 ms records 63.
        pauseBarrage();
        // 停止正在播放的视频
        if (hasVideo && videoView.getVisibility() == View.VISIBLE) {
            stopVideo();
        }
        int stayTime = (int) ((System.currentTimeMillis() - enterTime) / 1000);
        StatManager.getInstance().recordArticleRead(articleId, stayTime);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The clock restarts on every resume, so each visible period is recorded separately.
        enterTime = System.currentTimeMillis();

        updateLoginIcon();
        resumeBarrage();
    }

    /**
     * Each action added here has a matching branch in onBroadcast.
     */
    @Override
    public void registerActions(IntentFilter filter) {
        // 网络变化监听
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // 添加评论
        filter.addAction("cn.ixletro.dig.action.ADD_COMMENT");
        // 收藏
        filter.addAction("cn.ixletro.dig.action.COLLECT_ARTICLE");
        // 关注或取消关注
        filter.addAction("cn.ixletro.dig.action.ATTENTION");
        // 赞或踩
        filter.addAction("cn.ixletro.dig.action.AGREE_OR_COMBAT");
        filter.addAction("cn.ixletro.dig.action.SHOOT_SCORE");
        // 删除评论
        filter.addAction("cn.ixletro.dig.action.DELETE_COMMENT");
    }

}
