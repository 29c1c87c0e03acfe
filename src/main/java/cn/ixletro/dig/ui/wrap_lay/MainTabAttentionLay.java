/*
 * Hosts the followed-feed tab: a login prompt when the user has no followings, a pull-to-refresh
 * feed list otherwise, and a tip banner laid over the top. setHasAttentionAndRefresh stores that
 * state, reloads the list, then calls refreshOnShow, which picks the visible view and chooses
 * between an automatic refresh, a first load or nothing. Header state changes from the list come
 * back through onHeadStateChanged and become loadFeed calls, whose results return through a
 * ListLoadCallback. The other public methods pass a feed id and flag to the adapter so a single
 * row updates in place.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.ArticleOrPost;
import cn.ixletro.dig.logic.loader.AttentionDataLoader;
import cn.ixletro.dig.logic.loader.TimeLineLoader;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.adapter.AttentionAdapter;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.NetworkUtils;
import cn.ixletro.dig.util.UiHelper;

public class MainTabAttentionLay extends RelativeLayout implements OnRefreshListener {

    Activity activity;
    ListViewFriendly listView;
    TextView tipsView;
    private View emptyView;
    Animation animIn, animOut;
    private AttentionAdapter adapter;
    private AttentionDataLoader feedLoader;
    private TimeLineLoader timeLineLoader;
    private boolean hasAttention = false;

    public MainTabAttentionLay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public MainTabAttentionLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MainTabAttentionLay(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // The context must be an Activity; any other context fails this cast.
        activity = (Activity) context;
        initEmptyView();
        initListView();

        // Children are drawn in add order, so the tip banner added last sits above both the list
        // and the empty view.
        addView(emptyView);
        addView(listView);
        initTipsView();

        // Both start hidden until refreshOnShow chooses one.
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
    }

    void loadFeed(boolean pullDown) {
        initLoaders();
        int direction;
        // A pull-down asks the loader for direction 2; any other load asks for 1.
        if (pullDown) {
            direction = 2;
        } else {
            direction = 1;
        }
        feedLoader.load(direction, new ListLoadCallback(this));
    }

    // 提示信息
    private void initTipsView() {
        tipsView = new PatchedTextView(activity);

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Placed 3 dp below the main title bar height so the banner sits just under the title bar,
        // with 6 dp gaps at each side.
        layoutParams.topMargin = UiHelper.dpToPx(activity, 3f)
                + getResources().getDimensionPixelSize(R.dimen.titleBarHeightMain);
        layoutParams.leftMargin = layoutParams.rightMargin = UiHelper.dpToPx(activity, 6f);
        tipsView.setLayoutParams(layoutParams);
        tipsView.setBackgroundResource(R.drawable.new_msg_bg);
        tipsView.setGravity(Gravity.CENTER);
        tipsView.setSingleLine(true);
        tipsView.setEllipsize(TextUtils.TruncateAt.END);
        tipsView.setPadding(0, UiHelper.dpToPx(activity, 4f), 0,
                UiHelper.dpToPx(activity, 4f));
        tipsView.setTextColor(getResources().getColor(R.color.red));
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(tipsView);
        tipsView.setVisibility(View.GONE);

        animIn = AnimationUtils.loadAnimation(activity, R.anim.tip_toast_in);
        animOut = AnimationUtils.loadAnimation(activity, R.anim.tip_toast_out);
    }

    private void initEmptyView() {
        emptyView = LayoutInflater.from(activity).inflate(R.layout.maintab_fragment_login_tip, null);
        LayoutParams empyLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Pushed down by the title bar height so the prompt starts below the title bar.
        empyLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.titleBarHeightMain);
        emptyView.setLayoutParams(empyLayoutParams);
        TextView toLoginTv = (TextView) emptyView.findViewById(R.id.login_text);
        UiHelper.setTouchFeedbackFrom(emptyView, toLoginTv, R.color.common_txt_dark_gray);
        emptyView.setOnClickListener(new EmptyViewClickListener(this));
    }

    // 关注列表
    private void initListView() {
        listView = new AttentionListView(this, activity);
        listView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        listView.setRefreshListener(this, 0);
        listView.getListViewInner().setTipsNoMore(R.string.pull_no_more_attention);
        listView.setErrorViewClickListner(new ErrorViewClickListener2(this));
        listView.setRefreshTimeListener(new TimestampCallback(this));
        adapter = new AttentionAdapter(activity, false);
        listView.setAdapter(adapter);
    }

    /**
     * Loaders are created lazily on the first loadFeed, so timeLineLoader stays null until then.
     */
    private void initLoaders() {
        if (feedLoader == null) {
            feedLoader = new AttentionDataLoader();
        }
        if (timeLineLoader == null) {
            timeLineLoader = new TimeLineLoader();
        }
    }

    private void refreshList() {
        listView.reload();
    }

    public void refreshOnShow() {
        // Without followings only the prompt shows and nothing is loaded.
        if (hasAttention == false) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            long lastAttentionRefreshTime = AppSettings.getAttentionRefreshTime();
            long intervalTime = System.currentTimeMillis() - lastAttentionRefreshTime;
            // Five minutes is 300000 ms: a last refresh six minutes ago gives 360000 ms, which
            // forces a refresh.
            boolean forceRefresh = intervalTime >= 5 * 60 * 1000;
            DebugLog.traceFormat("tab forceRefresh --> attention tab, intervalTime = %ss, force = %s", intervalTime / 1000, forceRefresh);
            // An automatic refresh needs a recorded earlier refresh, the interval passed, a
            // network and rows already shown; a stored time of 0 skips it even though the interval
            // is then huge. An empty list gets a first pull-down load instead, and a recent
            // non-empty list is left as it is.
            if (lastAttentionRefreshTime > 0 && forceRefresh
                    && NetworkUtils.isNetworkAvailable(JoyApp.getInstance()) && !listView.isEmpty()) {
                listView.getListViewInner().autoRefresh();
            } else if (listView.isEmpty()) {
                loadFeed(true);
            }
        }

    }

    public void removeFeedItem(String feedId) {
        if (adapter != null) {
            // Passes feedId on to the adapter's onShootScoreChanged; nothing else in this layout
            // changes.
            adapter.onShootScoreChanged(feedId);
        }
    }

    public void updateFeedItem(String feedId, String flag, String content) {
        if (adapter != null) {
            adapter.onAgreeChanged(feedId, flag);
        }
    }

    public void setFeedItemFlag(String feedId, boolean isLike) {
        if (adapter != null) {
            adapter.onCollectChanged(feedId, isLike);
        }
    }

    public void refreshLastUpdated() {
        // Checks for new items only while the list is visible, and needs loadFeed to have run
        // first so timeLineLoader exists.
        if (listView.getVisibility() == View.VISIBLE) {
            long lastUpdated = AppSettings.getLastUpdatedTime();
            DebugLog.traceMessage("lastUpdeated time = " + lastUpdated);
            if (tipsView != null) {
                // The result comes back through LastUpdateCallback, which holds this layout.
                timeLineLoader.checkNew(lastUpdated, new LastUpdateCallback(this));
            }
        }
    }

    public void scrollTo(int position) {
        // Passes position on as the footer padding of the inner list.
        listView.getListViewInner().setFooterPadding(0, position);
    }

    public void addPostToFeed(String postId) {
        if (adapter != null) {
            // Builds an item keyed by postId with type "post" and asks the adapter to remove it
            // from the list.
            adapter.removeItem(new ArticleOrPost(postId,
                    "post"), listView);
        }

    }

    public void updateItemFlag(String feedId, boolean isAgreed) {
        if (adapter != null) {
            // True becomes the flag "agree"; false passes null to the adapter.
            adapter.onAgreeChanged(feedId, isAgreed ? "agree" : null);
        }
    }

    public void hideFeedItem(String feedId) {
        if (adapter != null) {
            adapter.onCommentAdded(feedId);
        }
    }

    public void setFeedItemVisibility(String feedId, boolean isAttented) {
        if (adapter != null) {
            adapter.setItemAttention(feedId, isAttented);
        }
    }


    @Override
    public void onHeadStateChanged(int mType) {
        // Type 1 loads with pull-down, type 2 loads with direction 1, and type 5 updates the empty
        // state, passing whether fewer than 10 rows are loaded; other types are ignored.
        switch (mType) {
            case 1:
                loadFeed(true);
                break;
            case 2:
                loadFeed(false);
                break;
            case 5:
                listView.updateEmptyState(false, listView.getCount() < 10);
            default:
                break;
        }
    }


    public void setHasAttentionAndRefresh(boolean hasAttention) {
        this.hasAttention = hasAttention;
        // Reloads the list first, then lets refreshOnShow pick the visible view and any load.
        refreshList();
        refreshOnShow();
    }
}
