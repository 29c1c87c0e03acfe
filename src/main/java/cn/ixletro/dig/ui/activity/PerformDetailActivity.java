/*
 * Shows one performance above a paged comment list. parseIntent requires a perform_id, and
 * initViews builds the countdown, the footer buttons and a ListViewFriendly whose header holds the
 * detail views. initData then starts loadPerform, and refresh binds the shared perform field into
 * the header and reloads comments from the start. The share, comment, buy and bind steps do
 * nothing while perform is null. Broadcasts about added, agreed, scored or deleted comments patch
 * the adapter and the displayed count instead of reloading the whole screen.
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
import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.data.model.PerformObj;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.logic.api.CommentManager;
import cn.ixletro.dig.logic.api.PerformOrderApi;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.adapter.CommentAdapter;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.ui.wrap_lay.ContentDetailLay;
import cn.ixletro.dig.ui.wrap_lay.CountDownLay;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.ui.wrap_lay.PerformTagTxt;
import cn.ixletro.dig.ui.wrap_lay.PerformTimeLocTxt;
import cn.ixletro.dig.ui.wrap_lay.PriceRegionLay;
import cn.ixletro.dig.ui.wrap_lay.TicketUserContainerLay;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.UiHelper;

/**
 * 演出详情
 */
public class PerformDetailActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener {

    /**
     * Package-visible and created lazily by initLoaders, together with performLoader.
     */
    CommentManager commentLoader;
    private PerformOrderApi performLoader;

    /**
     * Taken from the intent in parseIntent and used as the key for both detail and comment
     * requests; it is non-empty once parseIntent has returned true.
     */
    String performId;
    /**
     * Stays null until a detail load fills it; the bind and action steps check it first.
     */
    PerformObj perform;

    ListViewFriendly listView;
    private CountDownLay countDown;

    private TextView commentCountText;
    private ImageView coverImage;
    private View exclusiveBadge;
    private TextView titleText;
    private PriceRegionLay priceRegion;
    private PerformTagTxt tagText;
    private PerformTimeLocTxt timeText;
    private PerformTimeLocTxt locationText;
    private View themeLayout;
    private ImageView themeCover;
    private TextView themeName;
    private TextView themeIntro;
    private TicketUserContainerLay ticketUsers;
    private ContentDetailLay detailContent;
    private TextView buyButton;

    int headHeight;
    CommentAdapter commentAdapter;

    /**
     * The loading indicator is hidden and the header is filled from perform before the comment
     * list is reloaded from its first page with isPost false.
     */
    final void refresh() {
        hideLoading();
        bindPerform();
        loadComments(true, false);
    }

    /** 调整列表位置，使head底部位于列表底部上方半屏处 */
    final void scrollListToHeader() {
        DebugLog.traceMessage("mHeightHead = " + headHeight + ", hList = " + listView.getHeight());
        // Example: a list height of 1600, a header of 900 and a screen of 1920 give an offset of
        // 1600 - 900 - 960 = -260. The header then starts 260 px above the top and its bottom
        // lands at 640, which is 960 px (half the screen) above the list bottom.
        listView.getListViewInner().setSelectionFromTop(0, listView.getHeight() - headHeight - UiHelper.getScreenHeight() / 2);
    }

    /** 更新评论数量 */
    private void updateCommentCount() {
        if (commentCountText != null) {
            // A count of zero or below, as after deleting the last comment, hides the label rather
            // than showing 0.
            if (perform == null || perform.commentsCount <= 0) {
                commentCountText.setVisibility(View.GONE);
            } else {
                commentCountText.setText(getString(R.string.comment_count, perform.commentsCount));
                commentCountText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the list in order: the refresh and footer settings first, then the header through
     * initHeaderView, then the CommentAdapter. A click on the list's error view goes to
     * PerformCommentClickListener.
     */
    private void setupList() {
        listView.setRefreshListener(this, 0);

        listView.getListViewInner().setTipsNoMore(R.string.tips_no_more_comment);
        listView.getListViewInner().setFooterPadding(0, getResources().getDimensionPixelSize(R.dimen.list_vertical_padding));

        listView.setErrorViewClickListner(new PerformCommentClickListener(this));

        initHeaderView();

        commentAdapter = new CommentAdapter(this, listView);
        commentAdapter.updateEmptyView(false);
        listView.setAdapter(commentAdapter);
    }

    private void bindPerform() {
        if (perform == null) {
            return;
        }
        // Tells the adapter which show its comments belong to, using the same parameters that
        // sharing uses.
        if (commentAdapter != null) {
            commentAdapter.setCommentSource(perform.getParamForShare());
        }
        ImageLoader.loadImage(this, perform.cover, R.drawable.ic_default_cover).into(coverImage);
        exclusiveBadge.setVisibility(perform.isExclusive() ? View.VISIBLE : View.GONE);
        // A null title or theme name becomes empty text, and an empty address shows the
        // no_location string instead.
        titleText.setText(perform.title == null ? "" : perform.title);
        priceRegion.setPrice(perform.getSingleTicketPrice(false), perform.getSingleTicketPrice(true));
        tagText.setTags(perform.getPerformTagList());
        timeText.setData(perform.getPerformTimeStr());
        locationText.setData(TextUtils.isEmpty(perform.showAddress) ? getString(R.string.no_location) : perform.showAddress);
        // The theme block appears only when hasTheme passes; inside it, the intro line is hidden
        // when its text is empty.
        if (hasTheme()) {
            themeLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(this, perform.themeInfo.cover, R.drawable.ic_default_cover).into(themeCover);
            themeName.setText(perform.themeInfo.name == null ? "" : perform.themeInfo.name);
            if (TextUtils.isEmpty(perform.themeInfo.introduce)) {
                themeIntro.setVisibility(View.GONE);
            } else {
                themeIntro.setText(perform.themeInfo.introduce);
                themeIntro.setVisibility(View.VISIBLE);
            }
        } else {
            themeLayout.setVisibility(View.GONE);
        }
        bindTicketUsers();
        updateCommentCount();

        // Besides restyling the button, this starts or stops the countdown, so each rebind keeps
        // the countdown in step with the selling state.
        updateBuyButton();

        bindDetailIntro();
    }

    /**
     * A themeInfo object with an empty themeId counts as no theme, so the block stays hidden.
     */
    final boolean hasTheme() {
        return perform != null && perform.themeInfo != null && !TextUtils.isEmpty(perform.themeInfo.themeId);
    }

    private void bindTicketUsers() {
        if (perform != null) {
            ticketUsers.setData(perform);
        }
    }

    private void bindDetailIntro() {
        if (perform != null) {
            // Null or empty detail text hides the whole content view instead of showing an empty
            // block.
            if (perform.detailIntr == null || perform.detailIntr.isEmpty()) {
                detailContent.setVisibility(View.GONE);
            } else {
                detailContent.setVisibility(View.VISIBLE);
                detailContent.setContent(perform.detailIntr, null);
            }
        }
    }

    private void updateBuyButton() {
        if (perform != null) {
            // While selling, the countdown starts and the blue button is enabled; otherwise the
            // countdown stops and the grey button is disabled, so its clicks never reach buy.
            if (perform.isPerformSelling()) {
                countDown.start();
                buyButton.setBackgroundColor(getResources().getColor(R.color.normal_blue));
                buyButton.setText(R.string.perform_selling);
                buyButton.setEnabled(true);
            } else {
                countDown.stop();
                buyButton.setBackgroundColor(getResources().getColor(R.color.light_grey));
                buyButton.setText(R.string.no_perform_selling);
                buyButton.setEnabled(false);
            }
        }
    }

    private void share() {
        if (perform != null) {
            ActivityRouter.getInstance().openShare(this, perform.getParamForShare());
        }
    }

    private void openComment() {
        if (perform != null) {
            CommentV3.ExtraData data = new CommentV3.ExtraData(perform.getParamForShare());
            ActivityRouter.getInstance().openCommentV3(this, data);
        }
    }

    private void buy() {
        if (perform != null) {
            // Regular tickets open the in-app ticket list for showId and showTime. Third-party
            // tickets open perform.url as content, and nothing happens when that url is empty.
            if (!perform.isThirdTicketForSell()) {
                ActivityRouter.getInstance().openPerformTicketList(this, perform.showId, perform.showTime);
            } else {
                if (!TextUtils.isEmpty(perform.url)) {
                    ActivityRouter.getInstance().openContent(this, perform.url, null);
                }
            }
        }
    }

    private void setupClickable(View view) {
        // Clears any existing listener first, then attaches a debounced one that forwards clicks
        // to onClick, which dispatches by view id.
        UiHelper.clearClickListener(view);
        UiHelper.setDebouncedClickListener(view, this);
    }

    void loadComments(boolean isReload, boolean isPost) {
        initLoaders();
        // isReload selects source type 2 and otherwise 1. isPost is passed to the callback
        // unchanged, and only the ADD_COMMENT broadcast passes true.
        int dataSourceType = isReload ? 2 : 1;
        commentLoader.loadComments(performId, dataSourceType, "show", new CommentAddedCallback(this, isPost));
    }

    void loadPerform(final boolean isReload) {
        // Both loaders are created together in initLoaders, so whichever load runs first prepares
        // the other; every caller in this class passes false.
        initLoaders();
        performLoader.loadShowDetail(performId, new PerformLoadCallback(this, isReload));
    }

    private void initHeaderView() {
        // Inflated without a parent and added as the list's header, with a LayoutReadyListener
        // watching its global layout. Every view that bindPerform touches is looked up here, so
        // bindPerform depends on setupList having run first.
        View head = LayoutInflater.from(this).inflate(R.layout.perform_detail_head, null);
        head.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, head));
        coverImage = (ImageView) head.findViewById(R.id.cover_image);
        exclusiveBadge = head.findViewById(R.id.exclusive_badge);
        titleText = (TextView) head.findViewById(R.id.perform_title);
        priceRegion = (PriceRegionLay) head.findViewById(R.id.price_region);
        tagText = (PerformTagTxt) head.findViewById(R.id.tag_text);
        timeText = (PerformTimeLocTxt) head.findViewById(R.id.time_text);
        locationText = (PerformTimeLocTxt) head.findViewById(R.id.location_text);
        timeText.setPreDrawable(R.drawable.icon_perform_time);
        locationText.setPreDrawable(R.drawable.icon_perform_location);
        themeLayout = head.findViewById(R.id.theme_lay);
        themeCover = (ImageView) head.findViewById(R.id.theme_cover_image);
        themeName = (TextView) head.findViewById(R.id.theme_name);
        themeIntro = (TextView) head.findViewById(R.id.theme_intro);
        // Clicks on the theme block go to a PerformBuyClickListener and are debounced like the
        // footer buttons.
        UiHelper.setDebouncedClickListener(themeLayout, new PerformBuyClickListener(this));
        ticketUsers = (TicketUserContainerLay) head.findViewById(R.id.ticket_users);
        detailContent = (ContentDetailLay) head.findViewById(R.id.detail_content);
        detailContent.setObjType(2);
        commentCountText = (TextView) head.findViewById(R.id.comment_count);
        listView.addHeaderView(head);
    }

    private void initFooterButtons() {
        // The comment and share views are only wired to onClick; the buy view is also kept so
        // updateBuyButton can restyle it.
        setupClickable(findViewById(R.id.detail_comment));
        setupClickable(findViewById(R.id.detail_share));
        buyButton = (TextView) findViewById(R.id.detail_buy);
        setupClickable(buyButton);
    }

    private void initLoaders() {
        if (performLoader == null) {
            performLoader = new PerformOrderApi();
        }
        if (commentLoader == null) {
            commentLoader = new CommentManager();
        }
    }

    @Override
    public void onHeadStateChanged(int state) {
        // State 1 reloads the details, and 2 appends the next comment page with isReload false.
        // State 5 updates the empty state, passing true when the list holds fewer than 10 items.
        switch (state) {
            case 1:
                loadPerform(false);
                break;
            case 2:
                loadComments(false, false);
                break;
            case 5:
                listView.updateEmptyState(false, listView.getCount() < 10);
                break;
            default:
                break;
        }
    }

    @Override
    public void registerActions(IntentFilter filter) {
        // Each action added here has a matching branch in onBroadcast.
        filter.addAction("cn.ixletro.dig.action.ADD_COMMENT");
        filter.addAction("cn.ixletro.dig.action.AGREE_OR_COMBAT");
        filter.addAction("cn.ixletro.dig.action.SHOOT_SCORE");
        filter.addAction("cn.ixletro.dig.action.DELETE_COMMENT");
    }

    @Override
    public void onBroadcast(String action, Bundle bundle) {
        if ("cn.ixletro.dig.action.ADD_COMMENT".equals(action)) {
            if (bundle != null) {
                String source = bundle.getString("source");
                String sourceId = bundle.getString("source_id");
                String replyCommentId = bundle.getString("reply_comment_id");
                String outerCommentId = bundle.getString("outer_comment_id");
                // Only comments on this show count: source must be "show" and source_id must equal
                // perform.showId. The broadcast is ignored before perform has loaded.
                if ("show".equals(source)
                        && perform != null && perform.showId != null && perform.showId.equals(sourceId)) {
                    // Example: a count of 4 becomes 5 at once, without waiting for a detail
                    // reload.
                    perform.commentsCount++;// 评论数+1,显示用
                    updateCommentCount();
                    // A top-level comment reloads the list from its first page; a reply only
                    // refreshes the followers of its outer comment.
                    if (TextUtils.isEmpty(replyCommentId)) {
                        loadComments(true, true);
                    } else {
                        if (commentAdapter != null) {
                            commentAdapter.loadFollowers(outerCommentId);
                        }
                    }
                }
            }
        } else if ("cn.ixletro.dig.action.AGREE_OR_COMBAT".equals(action)) {
            if (bundle != null && perform != null) {
                String agreeOperateType = bundle.getString("agreeoperate_type");
                String agreeSourceId = bundle.getString("agree_source_id");
                String agreeType = bundle.getString("agree_type");
                // Only likes on comments are applied. An operate type of "agree" passes true and
                // any other value passes false.
                if ("comment".equals(agreeType) && commentAdapter != null) {
                    commentAdapter.updateAgreeState(agreeSourceId, "agree".equals(agreeOperateType));
                }
            }
        } else if ("cn.ixletro.dig.action.SHOOT_SCORE".equals(action)) {
            if (bundle != null) {
                String shootScoreId = bundle.getString("shoot_score_id");
                String shoootScoreType = bundle.getString("shoot_score_type");
                // Scores aimed at anything other than a comment are ignored.
                if ("comment".equals(shoootScoreType) && commentAdapter != null) {
                    commentAdapter.addScore(shootScoreId);
                }
            }
        } else if ("cn.ixletro.dig.action.DELETE_COMMENT".equals(action)) {
            if (bundle != null && commentAdapter != null) {
                String deletedCommentId = bundle.getString("delete_comment_id");
                // The count drops only when removeComment reports that it removed the comment.
                if (commentAdapter.removeComment(deletedCommentId)) {
                    perform.commentsCount--;
                    updateCommentCount();
                }
            }
        }
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.perform_detail;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.common_title_header_white;
    }

    @Override
    public boolean parseIntent() {
        performId = getIntent().getStringExtra("perform_id");
        // Without an id nothing can load, so the screen shows a failure toast, closes and returns
        // false.
        if (TextUtils.isEmpty(performId)) {
            UiHelper.showMessageRes(R.string.toast_fail);
            finish();
            return false;
        }
        return true;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.title_txt)).setText(R.string.perform_detail);

        // The countdown and footer are set up before the list so that updateBuyButton finds them
        // ready when perform is bound.
        countDown = (CountDownLay) findViewById(R.id.detail_buy_time);
        countDown.setTimelistener(new CountDownListener(this));

        initFooterButtons();

        RelativeLayout contentParent = (RelativeLayout) findViewById(R.id.content_lay);
        // The list is created in code and added to content_lay, filling it; setupList must follow
        // because it uses listView.
        listView = new ListViewFriendly(this);
        contentParent.addView(listView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        setupList();
    }

    @Override
    public void initData() {
        loadPerform(false);
    }

    @Override
    public void hideTitleProgress() {
        findViewById(R.id.loading).setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads only the details; comments are not requested here.
        loadPerform(false);
    }

    @Override
    public void onAccountChanged() {
    }

    final void reloadIfMissing() {
        // Retries the detail load only when nothing has been loaded yet; an existing perform is
        // left as it is.
        if (perform == null) {
            onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_comment:
                openComment();
                break;
            case R.id.detail_buy:
                buy();
                break;
            case R.id.detail_share:
                share();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown that updateBuyButton may have started; the null check covers a
        // screen that closed before initViews assigned it.
        if (countDown != null) {
            countDown.stop();
        }
    }

}
