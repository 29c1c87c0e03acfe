/*
 * Manages the "attention" tab: a RelativeLayout holding a loading view, a list wrapper and a tip
 * bar, with only one of the first two visible at a time. setHasAttentionAndRefresh stores whether
 * the user has attention content, reloads the list and calls updateTabView. updateTabView shows
 * the loading view when there is none; otherwise it shows the list and may start a refresh. List
 * head events reach onHeadStateChanged, which calls refresh. refresh creates the two models on
 * first use and asks attentionModel for a page through a ListLoadCallback. A header refresh also
 * runs loadData for the new-item count. The public item methods forward per-id changes to the
 * adapter.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.Gravity;
import android.util.TypedValue;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.ArticleOrPost;
import cn.ixletro.dig.logic.api.ArticleCategoryLogic;
import cn.ixletro.dig.logic.api.ServerApi;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.adapter.ArticleOrPostAdapter;
import cn.ixletro.dig.ui.adapter.SocialPostAdapter;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.NetworkUtils;
import cn.ixletro.dig.util.UiHelper;

public class AttentionLay extends RelativeLayout implements OnRefreshListener {
    Activity activity;
    private SocialPostAdapter<ArticleOrPost> adapter;
    private ArticleCategoryLogic attentionModel;
    /**
     * Read by updateTabView to choose between the list and the loading view; false until
     * setHasAttentionAndRefresh stores a value.
     */
    private boolean hasAttention = false;
    ListViewFriendly listView;
    private View loadingView;
    Animation showAnim;
    TextView tipView;
    Animation hideAnim;
    private ServerApi userModel;

    public AttentionLay(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // The context must be an Activity; the cast throws ClassCastException otherwise.
        this.activity = (Activity) context;
        initLoadingView();
        initListView();
        // Children are added as loading view, list, then tip view; a RelativeLayout draws later
        // children above earlier ones, so the tip overlays the list.
        addView(this.loadingView);
        addView(this.listView);
        initTipView();
        // Both main views start hidden until updateTabView decides which one becomes visible.
        this.loadingView.setVisibility(GONE);
        this.listView.setVisibility(GONE);
    }

    // Lets the listener classes of this package trigger a load.
    static void callRefresh(AttentionLay lay, boolean isHeader) {
        lay.refresh(isHeader);
    }

    /**
     * A header refresh passes load type 2 and also fetches the new-item count through loadData; a
     * footer load passes 1. Results go to a ListLoadCallback for this layout.
     */
    void refresh(boolean isHeader) {
        ensureModels();
        this.attentionModel.load(isHeader ? 2 : 1, new ListLoadCallback(this));
        if (isHeader) {
            loadData();
        }
    }

    private void initTipView() {
        this.tipView = new PatchedTextView(this.activity);
        LayoutParams lp = new LayoutParams(-1, -2);
        // Width matches the parent (-1) and height wraps the content (-2); a top margin of 3dp
        // plus the common header height puts the tip just under the header.
        lp.topMargin = UiHelper.dpToPx(this.activity, 3.0f) + getResources().getDimensionPixelSize(R.dimen.common_header_height);
        lp.leftMargin = UiHelper.dpToPx(this.activity, 6.0f);
        lp.rightMargin = UiHelper.dpToPx(this.activity, 6.0f);
        this.tipView.setLayoutParams(lp);
        this.tipView.setBackgroundResource(R.drawable.shape_attention_update);
        this.tipView.setGravity(Gravity.CENTER);
        this.tipView.setSingleLine(true);
        this.tipView.setEllipsize(TextUtils.TruncateAt.END);
        this.tipView.setPadding(0, UiHelper.dpToPx(this.activity, 4.0f), 0, UiHelper.dpToPx(this.activity, 4.0f));
        this.tipView.setTextColor(getResources().getColor(R.color.page_bg_white));
        this.tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        addView(this.tipView);
        this.tipView.setVisibility(GONE);
        // Both slide animations are loaded once here and kept in package-visible fields.
        this.showAnim = AnimationUtils.loadAnimation(this.activity, R.anim.attention_tip_slide_in);
        this.hideAnim = AnimationUtils.loadAnimation(this.activity, R.anim.attention_tip_slide_out);
    }

    private void initLoadingView() {
        // The view is inflated without a parent, so the LayoutParams below set its size: full
        // size, with a top margin equal to the header height.
        this.loadingView = LayoutInflater.from(this.activity).inflate(R.layout.page_common_sign_in, null);
        LayoutParams lp = new LayoutParams(-1, -1);
        lp.topMargin = getResources().getDimensionPixelSize(R.dimen.common_header_height);
        this.loadingView.setLayoutParams(lp);
        TextView textView = (TextView) this.loadingView.findViewById(R.id.common_login_textview);
        UiHelper.setTouchFeedbackFrom(this.loadingView, textView, R.color.press_feedback_alpha);
        // A click anywhere on this view goes to EditClickListener, which requires login before
        // opening the add-attention screen.
        this.loadingView.setOnClickListener(new EditClickListener(this));
    }

    private void initListView() {
        this.listView = new AttentionListView(this, this.activity);
        this.listView.setLayoutParams(new LayoutParams(-1, -1));
        // This layout is the refresh listener, so the list's head events arrive in
        // onHeadStateChanged.
        this.listView.setRefreshListener(this, 0);
        this.listView.getListViewInner().setTipsNoMore(R.string.text_content_none_no_more);
        this.listView.setErrorViewClickListner(new WrapLayClickListener(this));
        this.listView.setRefreshTimeListener(new TimestampCallback(this));
        this.adapter = new ArticleOrPostAdapter(this.activity, false);
        this.listView.setAdapter(this.adapter);
    }

    /**
     * Both models are created on the first refresh and reused afterwards; loadData uses userModel
     * and relies on it being created here.
     */
    private void ensureModels() {
        if (this.attentionModel == null) {
            this.attentionModel = new ArticleCategoryLogic();
        }
        if (this.userModel == null) {
            this.userModel = new ServerApi();
        }
    }

    private void refreshListView() {
        this.listView.reload();
    }

    @Override
    public void onHeadStateChanged(int event) {
        // Events 1 and 2 start header and footer loads. Event 5 updates the empty state, with the
        // second flag true below 10 rows: 7 loaded rows give true and 12 give false. Other events
        // are ignored.
        switch (event) {
            case 1:
                refresh(true);
                return;
            case 2:
                refresh(false);
                return;
            case 5:
                this.listView.updateEmptyState(false, this.listView.getCount() < 10);
                return;
            default:
                return;
        }
    }

    /**
     * These forwarders pass per-id item changes to the adapter: hideArticle to onCommentAdded,
     * updateArticle to onAgreeChanged with the count, setArticleFlag to onCollectChanged.
     */
    public void hideArticle(String id) {
        if (this.adapter != null) {
            this.adapter.onCommentAdded(id);
        }
    }

    public void updateArticle(String id, String count) {
        if (this.adapter != null) {
            this.adapter.onAgreeChanged(id, count);
        }
    }

    public void setArticleFlag(String id, boolean flag) {
        if (this.adapter != null) {
            this.adapter.onCollectChanged(id, flag);
        }
    }

    public boolean hasData() {
        // Returns listView.isEmpty(); updateTabView tests this value when choosing between
        // autoRefresh and refresh(true).
        return this.listView.isEmpty();
    }

    public void updateTabView() {
        boolean forceRefresh = false;
        if (this.hasAttention) {
            this.loadingView.setVisibility(GONE);
            this.listView.setVisibility(VISIBLE);
            long lastRefreshTime = AppSettings.getAttentionRefreshTime();
            // Example: a time stored 400000 ms ago gives an intervalTime of 400000, which is at
            // least 300000 (5 minutes), so forceRefresh is true and the trace logs 400s.
            long intervalTime = System.currentTimeMillis() - lastRefreshTime;
            if (intervalTime >= 300000) {
                forceRefresh = true;
            }
            DebugLog.traceFormat("tab forceRefresh --> attention tab, intervalTime = %ss, force = %s", Long.valueOf(intervalTime / 1000L), Boolean.valueOf(forceRefresh));
            // autoRefresh runs only when a refresh time is stored, 5 minutes have passed, the
            // network is up and hasData() is false; otherwise a refresh runs only when hasData()
            // is true.
            if (lastRefreshTime <= 0 || !forceRefresh || !NetworkUtils.isNetworkAvailable(JoyApp.getInstance()) || hasData()) {
                if (hasData()) {
                    refresh(true);
                    return;
                }
                return;
            } else {
                this.listView.getListViewInner().autoRefresh();
                return;
            }
        }
        // Without attention content, the loading view replaces the list; its click leads through
        // login to the add-attention screen.
        this.loadingView.setVisibility(VISIBLE);
        this.listView.setVisibility(GONE);
    }

    public void scrollTo(int scroll) {
        this.listView.getListViewInner().setFooterPadding(0, scroll);
    }

    public void removePost(String id) {
        if (this.adapter != null) {
            // The adapter is given an ArticleOrPost built from the id and the type "post",
            // together with the list view.
            ArticleOrPost ap = new ArticleOrPost(id, "post");
            this.adapter.removeItem(ap, this.listView);
        }
    }

    public void loadData() {
        // Only a visible list asks for the count of items added since
        // AppSettings.getLastUpdatedTime. The answer goes to an UpdateCountCallback for this
        // layout. userModel must already exist, and refresh creates it before calling here.
        int visibility = this.listView.getVisibility();
        if (visibility == VISIBLE) {
            long lastUpdetedTime = AppSettings.getLastUpdatedTime();
            DebugLog.traceMessage("lastUpdeated time = " + lastUpdetedTime);
            if (this.tipView != null) {
                this.userModel.loadNewAddCount(lastUpdetedTime, new UpdateCountCallback(this));
            }
        }
    }

    public void onShootScoreChanged(String id) {
        if (this.adapter != null) {
            this.adapter.onShootScoreChanged(id);
        }
    }

    public void setHasAttentionAndRefresh(boolean hasAttention) {
        // The flag is stored before updateTabView reads it, and the list reloads before the tab
        // decides whether to refresh.
        this.hasAttention = hasAttention;
        refreshListView();
        updateTabView();
    }
}
