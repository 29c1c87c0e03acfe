/*
 * Displays one social post with its author, theme, text or multi-part content, video, images or
 * voice clip, and a paged comment list underneath, along with the barrage overlay, ads, collect,
 * vote and score actions. The post id comes from the intent. loadPostDetail requests the post and
 * the ads, and reloadPost, once post is set, binds the header and asks for the first comment page.
 * The post model held in post is the shared state: click handlers read it, and the broadcasts
 * registered in registerActions change its counters and flags and then rebind only the views they
 * affect. initViews must run before any load, because the loading and binding steps write into
 * views it creates, and onResume and onPause mark out a reading session whose length is recorded
 * on pause.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.CommentV3.ExtraData;
import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.data.model.YoukuVideoUrl;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.logic.TaskCallback;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.action.StatTracker;
import cn.ixletro.dig.logic.api.StatManager;
import cn.ixletro.dig.logic.api.CommentManager;
import cn.ixletro.dig.logic.api.ServerApi;
import cn.ixletro.dig.logic.api.SocialCollectManager;
import cn.ixletro.dig.logic.api.ThemeService;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.adapter.CommentAdapter;
import cn.ixletro.dig.ui.adapter.JoyPicAdapter;
import cn.ixletro.dig.ui.view.AudioPlayView;
import cn.ixletro.dig.ui.view.BarrageView;
import cn.ixletro.dig.ui.view.HorizontalListView;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.ui.wrap_lay.AdvertLay;
import cn.ixletro.dig.ui.wrap_lay.ContentDetailLay;
import cn.ixletro.dig.ui.wrap_lay.JoyContentTxt;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.ui.wrap_lay.PostActionDialog;
import cn.ixletro.dig.ui.wrap_lay.SocialPostCallback;
import cn.ixletro.dig.ui.wrap_lay.UserAvatarLay;
import cn.ixletro.dig.ui.wrap_lay.UserGenderLay;
import cn.ixletro.dig.ui.wrap_lay.UserScoreLay;
import cn.ixletro.dig.util.ActionLock;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;

import com.youku.player.base.YoukuPlayerView;

public class SocialPostDetailNewActivity extends BaseContentActivity implements View.OnClickListener, OnRefreshListener, SocialPostCallback{

    /**
     * Created in initViews and checked by agreeOrCombat; it is locked just before a vote request
     * is sent, and while it is locked further taps send nothing.
     */
    ActionLock actionLimiter;

    // views
    View bottomBarView;
    ListViewFriendly listView;
    CommentAdapter commentAdapter;
    AdvertLay advertLay;
    YoukuPlayerView videoPlayerView;

    // header views
    ContentDetailLay contentDetailLay;
    private JoyContentTxt contentText;
    private TextView readCountText;
    private UserScoreLay userScoreView;
    private ImageView agreeIcon;
    private View imageSection;
    private ImageView combatIcon;
    private ImageView coverImage;
    private View dividerView;
    private JoyContentTxt multiContentText;
    private AudioPlayView audioPlayView;
    private TextView scoreText;
    private TextView agreeText;
    private TextView combatText;
    private UserGenderLay userGenderLay;
    private TextView timeText;
    private TextView nicknameText;
    private UserAvatarLay userAvatarLay;
    private TextView themeNameText;
    private View themeTopView;

    // title bar
    private View reportView;
    private PostActionDialog reportHelper;
    ImageView collectImage;

    // host data
    private String postId;
    /**
     * Post loaded for postId; it stays null until set, and every action method checks it for null
     * before using it.
     */
    SocialPost post;
    YoukuVideoUrl videoUrl;

    // image list
    private TextView imageCountText;
    private HorizontalListView imageList;
    private JoyPicAdapter adapter;

    // time the page was resumed, used for the read duration
    private long startTime;

    BarrageView barrageView;

    // api
    private ThemeService postApi;
    /**
     * Paged comment list requests for loadCommentsPage go through this manager, while listApi is a
     * separate instance used only for the barrage's top comments.
     */
    CommentManager commentApi;
    private CommentManager listApi;
    private ServerApi mediaApi;
    private SocialCollectManager collectApi;

    /**
     * Pauses only when the barrage setting is on; the view may be null before initViews has run.
     */
    private void pauseBarrage() {
        if (barrageView != null && AppSettings.isBarrageEnabled()){
            barrageView.pause();
        }
    }

    private void resumeBarrage() {
        if (barrageView != null && AppSettings.isBarrageEnabled()){
            barrageView.resume();
        }
    }

    private TextView commentCountText;
    View commentBarView;
    ImageView barrageIcon;
    /**
     * Links the bottom bar's comment and share buttons to listeners. Each button's existing click
     * listener is cleared before the new one is set.
     */
    private void initBottomBar() {
        commentBarView = findViewById(R.id.comment_bar_ver3);

        View favorite = findViewById(R.id.favorite_btn_ver3);
        barrageIcon = (ImageView) findViewById(R.id.favorite_btn_ver4);
        UiHelper.clearClickListener(favorite);
        favorite.setOnClickListener(new CommentButtonListener(this));

        commentCountText = (TextView) findViewById(R.id.comment_count_num);

        View share = findViewById(R.id.share_btn_ver4);
        UiHelper.clearClickListener(share);
        share.setOnClickListener(new ShareButtonListener(this));
    }

    /**
     * Shows the count only when it is positive and caps it, e.g. 5 shows "5", 150 shows "99+", and
     * 0 or a null post hides the label. The empty-string concatenation turns the int into text.
     */
    private void refreshCommentCount() {
        if (commentCountText != null){
            if (post != null && post.commentsCount > 0){
                String text = "" + (post.commentsCount > 99 ? "99+" : post.commentsCount);
                commentCountText.setText(text);
                commentCountText.setVisibility(View.VISIBLE);
            } else {
                commentCountText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called on every resume, so the icon follows the barrage setting even if it was changed on
     * another screen.
     */
    private void refreshBarrageIcon() {
        if (barrageIcon != null){
            boolean barrageEnabled = AppSettings.isBarrageEnabled();
            barrageIcon.setImageResource(barrageEnabled ? R.drawable.content_detail_gotocollect_logined : R.drawable.content_detail_gotocollect_unlogined);
        }
    }

    // header
    private void initHeaderActions() {
        findViewById(R.id.iv_title_left).setOnClickListener(this);

        reportView = findViewById(R.id.iv_title_search);
        ImageView searchIcon = (ImageView) findViewById(R.id.iv_title_search_icon);
        UiHelper.setTouchCallback(reportView, new CollectIconListener(this, searchIcon));
        reportView.setOnClickListener(this);

        View moreView = findViewById(R.id.iv_title_more);
        ImageView moreIcon = (ImageView) findViewById(R.id.iv_title_more_icon);
        UiHelper.setTouchCallback(moreView, new ReportIconListener(this, moreIcon));
        moreView.setOnClickListener(this);

        View collect = findViewById(R.id.iv_title_menu);
        collectImage = (ImageView) findViewById(R.id.iv_title_menu_icon);
        UiHelper.setTouchCallback(collect, new FavoriteIconListener(this));
        UiHelper.setDebouncedClickListener(collect, this);
    }

    /**
     * Creates each API object lazily on first use, so every load and action method calls this
     * first and any of them may be the first to run.
     */
    private void ensureApis() {
        if (postApi == null){
            postApi = new ThemeService();
        }
        if (commentApi == null){
            commentApi = new CommentManager();
        }
        if (listApi == null){
            listApi = new CommentManager();
        }
        if (mediaApi == null){
            mediaApi = new ServerApi();
        }
        if (collectApi == null){
            collectApi = new SocialCollectManager();
        }
    }

    /**
     * advertLay is read inside loadAdverts, so this must not be called before initHeaderView has
     * run.
     */
    final void loadPostDetail() {
        ensureApis();
        postApi.loadPostDetail(postId, new PostLoadCallback(this));
        loadAdverts();
    }

    /**
     * Reads post.media.mediaId without checks, so post and its media must already be non-null;
     * hasMedia tests exactly that case.
     */
    final void loadMediaInfo() {
        ensureApis();
        mediaApi.loadYoukuVideoUrl(post.media.mediaId, new MediaLoadCallback(this));
    }

    // 加载帖子完成后，显示帖子内容并加载评论数据
    final void reloadPost() {
        // Binding comes before the comment load so the header is filled in when the first comments
        // arrive.
        hideLoading();
        bindPostData();
        loadCommentsPage(true, false);
    }

    /**
     * Header height in pixels, read only by scrollToComments; it stays 0 until something assigns
     * it.
     */
    int headHeight;

    /**
     * Places item 0 at an offset of list height minus header height minus half the screen height.
     * With a 1600 px list, a 2000 px header and a 1920 px screen, the offset is 1600 - 2000 - 960
     * = -1360, which scrolls the header up so the comments sit near mid-screen.
     */
    final void scrollToComments() {
        DebugLog.traceMessage("mHeightHead = " + headHeight + ", hList = " + listView.getHeight());
        listView.getListViewInner().setSelectionFromTop(0, listView.getHeight() - headHeight - UiHelper.getScreenHeight() / 2);
    }

    /**
     * Fetches the top comments for the barrage only when the barrage is on, so with it off no
     * request is made.
     */
    final void loadComments() {
        if (AppSettings.isBarrageEnabled()){
            ensureApis();
            listApi.loadTopComments(postId, "post", new CommentsLoadCallback(this));
        }
    }

    // 初始化所有ListView相关主件
    private void initListView() {
        // The header must be added in initHeaderView before the adapter is set on the list in the
        // next lines.
        listView.setRefreshListener(this, 0);
        listView.getListViewInner().setTipsNoMore(R.string.comment_no_more);
        listView.getListViewInner().setFooterPadding(0, getResources().getDimensionPixelSize(R.dimen.comment_list_header));
        listView.getListViewInner().setMyOnScrollListener(new CommentsScrollListener(this));
        listView.setErrorViewClickListner(new CommentsRetryListener(this));
        initHeaderView();
        commentAdapter = new CommentAdapter(this, listView);
        listView.setAdapter(commentAdapter);
    }

    // 初始化ListView header
    private void initHeaderView() {
        // Inflated without a parent; it is attached to the list as a header at the end of this
        // method, after all its child views are looked up and linked.
        View header = LayoutInflater.from(this).inflate(R.layout.content_header_view, null);

        header.getViewTreeObserver().addOnGlobalLayoutListener(new SocialPostLayoutListener(this, header));

        // init advert
        initAdvert(header);

        // theme
        header.findViewById(R.id.theme_container).setOnClickListener(this);

        // user info
        header.findViewById(R.id.user_info_container).setOnClickListener(this);
        themeTopView = header.findViewById(R.id.top_icon_layout);
        themeNameText = (TextView) header.findViewById(R.id.tv_theme_name);
        userAvatarLay = (UserAvatarLay) header.findViewById(R.id.iv_avatar);
        userAvatarLay.setAvatarSizeWithCircle(getResources().getDimensionPixelSize(R.dimen.width_55px), false, false);
        nicknameText = (TextView) header.findViewById(R.id.tv_nickname);
        userGenderLay = (UserGenderLay) header.findViewById(R.id.iv_gender);
        timeText = (TextView) header.findViewById(R.id.tv_time);

        // title & content
        userScoreView = (UserScoreLay) header.findViewById(R.id.user_score);
        readCountText = (TextView) header.findViewById(R.id.tv_read_count);
        scoreText = (TextView) header.findViewById(R.id.txt_score);
        agreeText = (TextView) header.findViewById(R.id.txt_agree);
        combatText = (TextView) header.findViewById(R.id.txt_combat);
        agreeIcon = (ImageView) header.findViewById(R.id.agree_icon);
        combatIcon = (ImageView) header.findViewById(R.id.combat_icon);
        contentText = (JoyContentTxt) header.findViewById(R.id.txt_content);
        contentText.setCanCopy(true);
        dividerView = header.findViewById(R.id.divider);
        contentDetailLay = (ContentDetailLay) header.findViewById(R.id.small_detail_container);
        multiContentText = (JoyContentTxt) header.findViewById(R.id.multi_txt_content);
        coverImage = (ImageView) header.findViewById(R.id.multi_cover_image);
        // The height comes from the screen width less the card padding on both sides, divided by
        // the constant. For example, 1080 px width and 30 px padding give 1020 / 1.567398119122257
        // ≈ 650.7, truncated to 650.
        coverImage.getLayoutParams().height = (int) ((UiHelper.getScreenWidth() -
                getResources().getDimensionPixelSize(R.dimen.card_padding) * 2) / 1.567398119122257);
        coverImage.setOnClickListener(new CoverClickListener2(this));

        // other actions
        userScoreView.setOnClickListener(new ScoreClickListener(this));

        View score = header.findViewById(R.id.action_view_score);
        ImageView scoreIcon = (ImageView) header.findViewById(R.id.score_icon);
        UiHelper.setTouchCallback(score, new AgreeIconListener(this, scoreIcon));
        score.setOnClickListener(this);

        header.findViewById(R.id.action_view_agree).setOnClickListener(this);
        header.findViewById(R.id.action_view_combat).setOnClickListener(this);

        // init image list
        initImageList(header);
        // init audio play view
        audioPlayView = (AudioPlayView) header.findViewById(R.id.voice_widget);

        listView.addHeaderView(header);
    }

    // 广告
    private void initAdvert(View header) {
        advertLay = (AdvertLay) header.findViewById(R.id.ad_layout);
        advertLay.setShowParams(7.2727272727272725d);
        advertLay.setOnAdClickListener(new AdvertClickListener(this));
    }

    /**
     * The advert is hidden first, so with ads disabled it stays hidden on every refresh and no
     * request is sent.
     */
    private void loadAdverts() {
        advertLay.setVisibility(View.GONE);
        if (AppSettings.isAdEnabled()){
            ensureApis();
            mediaApi.loadAds("detail", new PostDetailCallback(this));
        }
    }

    // bind data

    private void bindPostData() {
        // bind post data
        if (post != null){
            commentBarView.setVisibility(View.VISIBLE);

            // comments
            refreshCommentCount();

            if (commentAdapter != null) {
                // The adapter gets the same share parameters the share and comment actions use, as
                // the source for its comments.
                commentAdapter.setCommentSource(post.getParamForShare());
            }

            // video
            if ("media".equals(post.type) && post.media != null && post.media.mediaId != null){
                videoPlayerView.setVisibility(View.VISIBLE);
                playVideo(post.media.mediaId);
            } else {
                videoPlayerView.setVisibility(View.GONE);
            }

            setCollected(post.isPostHasCollected());

            themeTopView.setVisibility(post.isBeThemeTop() ? View.VISIBLE : View.GONE);
            String themeName = TextUtils.isEmpty(post.themeName) ? "" : post.themeName;
            UiHelper.setUnderlineText(themeNameText, themeName);

            userAvatarLay.loadAvatar(post.userType, post.headPic);
            nicknameText.setText(post.nickName != null ? post.nickName : "");
            userGenderLay.setData(post.sex);
            String time = TimeUtils.formatRelativeTime(post.createTime, false);
            timeText.setText(time != null ? time : "");
            // An empty or null level hides the score badge entirely instead of showing blank text.
            if (TextUtils.isEmpty(post.level)){
                userScoreView.setVisibility(View.GONE);
            } else {
                userScoreView.setVisibility(View.VISIBLE);
                userScoreView.setText(post.level);
            }
            readCountText.setText(getString(R.string.reading_with_placeholder, post.readCount));
            // "multiText" posts use the multi-part text, divider, detail container and cover
            // image, and the single text view is hidden; every other type does the reverse.
            if ("multiText".equals(post.type)){
                contentText.setVisibility(View.GONE);
                multiContentText.setVisibility(View.VISIBLE);
                multiContentText.bind(post, true, true);
                dividerView.setVisibility(View.VISIBLE);
                contentDetailLay.setVisibility(View.VISIBLE);
                contentDetailLay.setContent(post.contentList, post.cover);
                coverImage.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(this, post.cover, R.drawable.logo_placeholder).into(coverImage);
            } else {
                contentDetailLay.setVisibility(View.GONE);
                multiContentText.setVisibility(View.GONE);
                coverImage.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                contentText.setVisibility(View.VISIBLE);
                contentText.bind(post, true, true);
            }
            bindScore();
            bindAgreeState();
            bindCombatState();
            // post image
            if ("image".equals(post.type) && post.postImages != null && !post.postImages.isEmpty()){
                imageSection.setVisibility(View.VISIBLE);
                int imageCount = post.postImages.size();
                if (imageCount > 2){
                    imageCountText.setText(getString(R.string.placeholder_image_count, imageCount));
                    imageCountText.setVisibility(View.VISIBLE);
                } else {
                    imageCountText.setVisibility(View.GONE);
                }
                adapter.setItems(post.postImages);
            } else {
                imageSection.setVisibility(View.GONE);
            }

            // voice
            long voiceMills = post.getVoiceLength();
            String voiceUrl = post.getVoicePlayUrl();
            if ("voice".equals(post.type)
                    && voiceMills > 0 && !TextUtils.isEmpty(voiceUrl)){
                audioPlayView.setVisibility(View.VISIBLE);
                audioPlayView.setAudio(voiceMills, voiceUrl);
            } else {
                audioPlayView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * After 置顶 or 加精 from the post menu, the header's top badge and the essence mark before the
     * text follow the post.
     */
    @Override
    public void onPostSelected(SocialPost handled) {
        // Only the top badge and the text are rebound; the other header sections keep what
        // bindPostData last set.
        themeTopView.setVisibility(handled.isBeThemeTop() ? View.VISIBLE : View.GONE);
        ("multiText".equals(handled.type) ? multiContentText : contentText).bind(handled, true, true);
    }

    private void bindScore() {
        // A null post shows a score of 0.
        scoreText.setText(getString(R.string.txt_score_with_placeholder, post == null ? 0 : post.score));
    }

    private void bindAgreeState() {
        if (post != null){
            agreeText.setText(getString(R.string.txt_score_with_placeholder, post.agreeCount));
            // The clicked state needs both the post's agree flag and a logged-in session, so after
            // logout the icon and color go back to unclicked even if the flag is still set.
            boolean agree = post.isAgree() && UserSession.getInstance().isLoggedIn();
            agreeIcon.setImageResource(agree ? R.drawable.score_clicked : R.drawable.score_unclick);
            agreeText.setTextColor(getResources().getColor(agree ? R.color.action_agree_clicked : R.color.action_agree_unclick));
        }
    }

    private void bindCombatState() {
        if (post != null){
            combatText.setText(getString(R.string.txt_score_with_placeholder, post.combatCount));
            // Same rule as bindAgreeState, applied to the combat flag and count.
            boolean combat = post.isCombat() && UserSession.getInstance().isLoggedIn();
            combatIcon.setImageResource(combat ? R.drawable.combat_clicked : R.drawable.combat_unclick);
            combatText.setTextColor(getResources().getColor(combat ? R.color.action_agree_clicked : R.color.action_agree_unclick));
        }
    }

    // menu actions

    private void sharePost() {
        if (post != null){
            ActivityRouter.getInstance().openShare(this, post.getParamForShare());
        }
    }

    private void shootScore() {
        // requireLogin is checked before the confirm step. The confirm dialog appears only while
        // the "shoot_score" confirm setting is on; otherwise the request goes out at once.
        if (post != null && UserSession.getInstance().requireLogin()){
            if (AppSettings.shouldShowConfirm("shoot_score")){
                UiHelper.showConfirmWithFlag(this, getString(R.string.shoot_score_des, AppSettings.getShootScore()), true,
                        new ShootScoreConfirmListener(this));
            } else {
                requestShootScore();
            }
        }
    }

    /**
     * Reads post.id and post.userId directly, so post must be non-null; shootScore and the confirm
     * listener reach it only after that check.
     */
    final void requestShootScore() {
        ensureApis();
        mediaApi.shootScore(post.id, true, post.userId, new ShootScoreCallback(this));
    }

    private void showMoreMenu() {
        if (post != null){
            reportHelper.show(this, post);
        }
    }

    private void openComment() {
        if (post != null){
            ExtraData data = new ExtraData(post.getParamForShare());
            ActivityRouter.getInstance().openCommentV3(this, data);
        }
    }

    // load the comment list
    void loadCommentsPage(boolean reload, boolean scrollToLast) {
        ensureApis();
        int pageIndex = reload ? 2 : 1;
        commentApi.loadComments(postId, pageIndex, "post", new AgreeResultCallback(this, scrollToLast, reload));
    }

    /**
     * 收藏或取消收藏帖子
     */
    private void toggleCollect() {
        // The current flag picks the call: a collected post is uncollected, otherwise it is
        // collected. The callback gets the intended new state.
        if (post != null){
            ensureApis();
            if (post.isPostHasCollected()){
                collectApi.cancelPostCollect(post.id, createCollectCallback(false));
            } else {
                collectApi.addPostCollect(post.id, createCollectCallback(true));
            }
        }
    }

    final boolean hasMedia() {
        return post != null && "media".equals(post.type)
                && post.media != null && post.media.mediaId != null;
    }

    // image list

    /**
     * 初始化图片列表
     * @param header 头部容器
     */
    private void initImageList(View header) {
        imageSection = header.findViewById(R.id.joy_header_image_section);
        imageCountText = (TextView) header.findViewById(R.id.joy_pic_count_text);

        imageList = (HorizontalListView) header.findViewById(R.id.joy_pic_list_view);
        // The same size is used for the strip's height and passed to the adapter, so the items and
        // the strip match.
        int wh = UiHelper.getMaxDialogWidth();
        imageList.getLayoutParams().height = wh;
        adapter = new JoyPicAdapter(this, wh);
        imageList.setAdapter(adapter);
        imageList.setDividerWidth(getResources().getDimensionPixelSize(R.dimen.card_padding));
        imageList.setOnItemClickListener(new ImageItemClickListener(this));
    }

    /**
     * Null-guarded because collectImage is assigned in initHeaderActions and this can be reached
     * from broadcasts or account changes.
     */
    final void setCollected(boolean collected) {
        if (collectImage != null){
            collectImage.setImageResource(collected ? R.drawable.collected : R.drawable.uncollect);
        }
    }

    /**
     * 创建收藏回调
     * @param collected 是否已收藏
     */
    private DataListener createCollectCallback(boolean collected) {
        return new CollectResultCallback(this, collected);
    }

    final void releaseBarrage() {
        if (barrageView != null){
            barrageView.clearAll();
        }
    }

    /******************************父类重写*****************************************/

    /**
     * 根据当前列表状态加载数据
     *
     * @param state
     *            当前列表状态
     */
    @Override
    public void onHeadStateChanged(int state) {
        // State 1 reloads the whole post, 2 loads another comment page, and 5 updates the empty or
        // no-more footer. For example, with 7 rows the second argument is true, and with 12 it is
        // false; other states are ignored.
        switch (state) {
            case 1:
                loadPostDetail();
                break;
            case 2:
                loadCommentsPage(false, false);
                break;
            case 5:
                listView.updateEmptyState(false, listView.getCount() < 10);
                break;
            default:
                break;
        }
    }

    @Override
    public void registerActions(IntentFilter actionFilter) {
        // Each action added here has a matching branch in onBroadcast, and an action left out here
        // would never reach it.
        actionFilter.addAction("cn.ixletro.dig.action.ADD_COMMENT");
        actionFilter.addAction("cn.ixletro.dig.action.DELETE_POST");
        actionFilter.addAction("cn.ixletro.dig.action.COLLECT_POST");
        actionFilter.addAction("cn.ixletro.dig.action.AGREE_OR_COMBAT");
        actionFilter.addAction("cn.ixletro.dig.action.SHOOT_SCORE");
        actionFilter.addAction("cn.ixletro.dig.action.DELETE_COMMENT");
    }

    @Override
    public void onBroadcast(String actionName, Bundle b) {
        // Applies only to comments whose source is "post" and whose source id matches this post.
        // The count is raised in place, and an empty reply id means a top-level comment, so the
        // list reloads and scrolls; otherwise only the replies under the outer comment are loaded.
        if ("cn.ixletro.dig.action.ADD_COMMENT".equals(actionName)){
            if (b != null){
                String source = b.getString("source");
                String sourceId = b.getString("source_id");
                String replyCommentId = b.getString("reply_comment_id");
                String outerCommentId = b.getString("outer_comment_id");
                if ("post".equals(source) && post != null
                        && post.id != null && post.id.equals(sourceId)){
                    post.commentsCount++;
                    refreshCommentCount();
                    // 回复的是楼主，重新加载评论数据
                    if (TextUtils.isEmpty(replyCommentId)){
                        loadCommentsPage(true, true);
                    }
                    // 回复的是评论，加载新的评论数据后调整列表
                    else if (commentAdapter != null){
                        commentAdapter.loadFollowers(outerCommentId);
                    }
                }
            }
        } else if ("cn.ixletro.dig.action.DELETE_POST".equals(actionName)){
            if (b != null){
                String postId = b.getString("post_id");
                // The screen closes only when the deleted post is the one shown here.
                if (post != null && post.id != null && post.id.equals(postId)){
                    finish();
                }
            }
        } else if ("cn.ixletro.dig.action.COLLECT_POST".equals(actionName)){
            if (b != null && post != null){
                String sourceId = b.getString("collect_origin_id");
                boolean collected = b.getBoolean("collected");
                // Both the model flag and the icon are updated, so a later toggleCollect picks the
                // right call.
                if (post.id != null && post.id.equals(sourceId)){
                    post.setPostHasCollected(collected);
                    setCollected(collected);
                }
            }
        } else if ("cn.ixletro.dig.action.AGREE_OR_COMBAT".equals(actionName)){
            if (b != null && post != null){
                String opType = b.getString("agreeoperate_type");
                String sourceId = b.getString("agree_source_id");
                String sourceType = b.getString("agree_type");
                // 跟帖
                if ("post".equals(sourceType) && post.id.equals(sourceId)){
                    if ("combat".equals(opType)){
                        post.setCombat(true);
                        post.combatCount++;
                        bindCombatState();
                    } else if ("agree".equals(opType)){
                        post.setAgree(true);
                        post.agreeCount++;
                        bindAgreeState();
                    }
                }
                // 评论
                else if ("comment".equals(sourceType) && commentAdapter != null) {
                    commentAdapter.updateAgreeState(sourceId, "agree".equals(opType));
                }
            }
        } else if ("cn.ixletro.dig.action.SHOOT_SCORE".equals(actionName)){
            if (b != null){
                String sourceId = b.getString("shoot_score_id");
                String sourceType = b.getString("shoot_score_type");
                // 评论
                if ("comment".equals(sourceType)){
                    if (commentAdapter != null) {
                        commentAdapter.addScore(sourceId);
                    }
                }
                // 跟帖
                else if ("post".equals(sourceType) && post != null && post.id.equals(sourceId)){
                    // The post score goes up locally by the configured shoot amount instead of
                    // being reloaded, e.g. a score of 40 with an amount of 5 becomes 45.
                    post.score += AppSettings.getShootScore();
                    bindScore();
                }
            }
        } else if ("cn.ixletro.dig.action.DELETE_COMMENT".equals(actionName)){
            if (b != null && commentAdapter != null){
                String commentId = b.getString("delete_comment_id");
                // The count is lowered only when the adapter reports that it held and removed that
                // comment, so ids from other posts leave the count unchanged.
                if (commentAdapter.removeComment(commentId)){
                    post.commentsCount--;
                    refreshCommentCount();
                }
            }
        }
    }

    /**
     * 跟帖赞或踩
     * @param isAgree true-赞，false-踩
     */
    public void agreeOrCombat(boolean isAgree) {
        // Only one vote per post is allowed: an existing agree or combat shows a toast and sends
        // nothing. A new vote is sent only while the limiter is unlocked.
        if (post != null && UserSession.getInstance().requireLogin()){
            if (post.isAgree()){
                UiHelper.showMessageRes(R.string.agree_had_score_toast);
            } else if (post.isCombat()){
                UiHelper.showMessageRes(R.string.combat_had_score_toast);
            } else if (actionLimiter.isUnlocked()){
                actionLimiter.lock();
                ensureApis();
                postApi.agreeOrCombat("post", post.id, isAgree ? "agree" : "combat",
                        new AgreeOrCombatCallback(this));
            }
        }
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.joy_activity_post_detail;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_post_detail_new;
    }

    @Override
    public boolean parseIntent() {
        // A missing or empty "post_id" extra shows a message, closes the screen and returns false.
        postId = getIntent().getStringExtra("post_id");
        if (TextUtils.isEmpty(postId)){
            UiHelper.showMessageRes(R.string.lack_post_id);
            finish();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void initViews() {
        // The order matters: the list view must exist before initListView inflates the header into
        // it, and the bottom bar and title bar views must be linked before any binding touches
        // them.
        actionLimiter = new ActionLock(this);

        // find views
        bottomBarView = findViewById(R.id.join_bottom_bar_1);
        reportHelper = new PostActionDialog(this);
        reportHelper.setOnHandleSuccessListener(this);

        // init bottom bar
        initBottomBar();

        // init title-bar
        initHeaderActions();

        // list view
        RelativeLayout container = (RelativeLayout) findViewById(R.id.content_view);
        // The list is built in code and added to the content container so that it fills it in both
        // directions.
        listView = new PostListViewImpl(this, this);
        container.addView(listView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        initListView();

        // init player view
        videoPlayerView = (YoukuPlayerView) findViewById(R.id.video_player_view);
        barrageView = (BarrageView) findViewById(R.id.barrage_panel);

        setPageListener(new ListLoadCallback(this));
    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.joy_progress_layout).setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        loadPostDetail();
    }

    @Override
    public void onClick(View v) {
        // Each header and title-bar view id is mapped to its action. Person and theme navigation
        // need a loaded post, and theme navigation also needs a non-empty theme id.
        switch (v.getId()){
            case R.id.action_view_score:
                shootScore();
                break;
            case R.id.action_view_agree:
                agreeOrCombat(true);
                break;
            case R.id.action_view_combat:
                agreeOrCombat(false);
                break;
            case R.id.iv_title_search:
                showMoreMenu();
                break;
            case R.id.iv_title_more: // share
                sharePost();
                break;
            case R.id.iv_title_menu: // 收藏
                toggleCollect();
                break;
            case R.id.iv_title_left: // add comment
                openComment();
                break;
            case R.id.user_info_container:
                if (post != null){
                    ActivityRouter.getInstance().openPersonal(this, post.userId);
                }
                break;
            case R.id.theme_container:
                if (post != null && !TextUtils.isEmpty(post.themeId)){
                    ActivityRouter.getInstance().openThemeDetail(this, post.themeId);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears all barrage items after the base teardown.
        releaseBarrage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseBarrage();

        // Duration is whole seconds since the last onResume, e.g. 95,400 ms gives 95. The guard
        // skips recording when no post id was parsed.
        if (postId != null){
            int duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
            StatManager.getInstance().recordPostRead(postId, duration);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resets the read timer on every resume, so each visible period is timed and recorded
        // separately in onPause.
        startTime = System.currentTimeMillis();

        refreshBarrageIcon();
        resumeBarrage();

        StatTracker.recordViewPostDetail(this);
    }

    @Override
    public void onAccountChanged() {
        // After an account change the collected state is reset to false, so the icon does not keep
        // showing the previous account's state.
        if (post != null){
            post.setPostHasCollected(false);
            setCollected(false);
        }
    }

    @Override
    protected void startPlayback() {
        // Playback setup reloads the post detail, which loads the post and the adverts again.
        loadPostDetail();
    }

    @Override
    protected YoukuPlayerView getPlayerView() {
        return videoPlayerView;
    }

    @Override
    protected TaskCallback createPlayerListener() {
        return new ContentCallbackImpl(this);
    }
}
