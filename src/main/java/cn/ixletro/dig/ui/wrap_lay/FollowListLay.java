/*
 * A full-size user list with a bottom status bar that switches between three states: the plain
 * list, an empty bar, and an error bar that puts the adapter into batch mode. Loading goes through
 * loadData, which asks ArticleCategoryLogic for users; FollowListLoadCallback then fills the
 * adapter and picks the state from whether every user is already followed. The bar's controls
 * drive the rest of the flow: the empty area calls onFollowingTab, cancel falls back to the empty
 * state, and confirm sends the selected ids to UserManager for a batch follow. initViews must add
 * statusView before bindViews runs, because bindViews finds the bar's views by id among this
 * layout's children.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.AttentionUser;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.ArticleCategoryLogic;
import cn.ixletro.dig.logic.api.UserManager;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.ui.adapter.AttentionUserAdapter3;
import cn.ixletro.dig.ui.view.OnRefreshListener;

import java.util.List;

/**
 * 指定用户列表
 * 
 */
public class FollowListLay extends RelativeLayout implements View.OnClickListener {

    /**
     * Host activity, obtained by casting the constructor's context; the callbacks check
     * isFinishing on it before they touch any views.
     */
    Activity activity;

    AttentionUserAdapter3 adapter;

    /**
     * Pull-to-refresh list that fills the whole layout; statusView is laid over its bottom edge.
     */
    ListViewFriendly Content;

    private View emptyView;
    private View errorView;

    /**
     * Bar inflated from my_group_status and pinned to the bottom with height statusHeight; it
     * holds emptyView, errorView and the cancel and following buttons.
     */
    private View statusView;

    /**
     * Values accepted by setState; of the three, only FOLLOWING_ERROR_TAB turns pull-to-refresh
     * off.
     */
    static final int FOLLOWING_TAB = 0;

    static final int FOLLOWING_EMPTY_TAB = 1;

    static final int FOLLOWING_ERROR_TAB = 2;

    private int currentState;

    /**
     * True until refresh has started a first load; refresh(true) sets it again to force a reload.
     */
    private boolean firstLoad = true;

    /**
     * Created on first use by ensureLoaders; fetches the user list.
     */
    private ArticleCategoryLogic dataLoader;

    /**
     * Created on first use by ensureLoaders; sends the batch follow request.
     */
    private UserManager recommendLoader;

    /**
     * Pixel height of the status bar, taken from bottom_tab_height. It is also used as list footer
     * padding so that the last rows are not hidden under the bar.
     */
    private int statusHeight;

    public FollowListLay(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * The adapter is built from activity, so initViews must set activity and create Content before
     * this runs.
     */
    private void initList() {
        setCanRefresh(true);
        Content.getListViewInner().setTipsNoMore(R.string.list_tips_no_more);
        Content.setErrorViewClickListner(new ReloadClickListener2(this));
        adapter = new AttentionUserAdapter3(activity);
        Content.setAdapter(adapter);
    }

    /**
     * FOLLOWING_TAB hides the bar and removes the footer padding; the other two states show the
     * bar, pad the footer by statusHeight and show either emptyView or errorView. When clear is
     * true, the adapter leaves batch mode for the first two states and enters it for
     * FOLLOWING_ERROR_TAB. Any other value only records the state and turns refresh on.
     */
    void setState(int stateTab, boolean clear) {
        currentState = stateTab;
        setCanRefresh(FOLLOWING_ERROR_TAB != stateTab);
        switch (currentState) {
            case FOLLOWING_TAB:
                statusView.setVisibility(View.GONE);
                Content.getListViewInner().setFooterPadding(0, 0);
                if (adapter != null && clear) {
                    adapter.exitBatchMode();
                }
                break;
            case FOLLOWING_EMPTY_TAB:
                statusView.setVisibility(View.VISIBLE);
                Content.getListViewInner().setFooterPadding(0, statusHeight);
                emptyView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                if (adapter != null && clear) {
                    adapter.exitBatchMode();
                }
                break;
            case FOLLOWING_ERROR_TAB:
                statusView.setVisibility(View.VISIBLE);
                Content.getListViewInner().setFooterPadding(0, statusHeight);
                emptyView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                if (adapter != null && clear) {
                    adapter.enterBatchMode();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. Children are added
     * list first and then the bar above it; after that the list is set up, the listeners are bound
     * and the FOLLOWING_TAB state is applied.
     */
    private void initViews(Context context) {
        activity = (Activity) context;
        setBackgroundColor(Color.WHITE);
        Content = new ListViewFriendly(context);
        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Content.setLayoutParams(contentLayoutParams);
        addView(Content);

        // Inflated with no parent, so the root's layout params are replaced below with a
        // bottom-aligned rule of height statusHeight.
        statusView = LayoutInflater.from(context).inflate(R.layout.my_group_status, null);
        statusHeight = getResources().getDimensionPixelSize(R.dimen.bottom_tab_height);
        RelativeLayout.LayoutParams statusLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, statusHeight);
        statusLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        statusView.setLayoutParams(statusLayoutParams);
        addView(statusView);

        initList();
        bindViews();
        setState(FOLLOWING_TAB, false);
    }

    /**
     * Returns false at the first user who is not followed; a null or empty list counts as all
     * followed, which selects FOLLOWING_TAB in the callers. Example: for [followed, not followed]
     * it returns false at index 1.
     */
    boolean allBeFollowed(List<AttentionUser> list) {
        if ((list != null) && (list.size() > 0)) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).isBeFollowed()) {
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Looks the ids up among this layout's children, so statusView must already be added. The
     * empty area and both buttons are routed to onClick, while errorView gets no listener.
     */
    private void bindViews() {
        emptyView = findViewById(R.id.group_status_empty);
        errorView = findViewById(R.id.group_status_error);

        emptyView.setOnClickListener(this);
        View specifiedCancel = findViewById(R.id.btn_specified_cancel);
        specifiedCancel.setOnClickListener(this);
        View specifiedFollowing = findViewById(R.id.btn_specified_following);
        specifiedFollowing.setOnClickListener(this);
    }

    /**
     * isRefresh is not passed on; each call loads the full list through a new
     * FollowListLoadCallback.
     */
    final void loadData(boolean isRefresh) {
        ensureLoaders();
        dataLoader.loadUserList(new FollowListLoadCallback(this));
    }

    /**
     * Callback for the batch follow request made in submitSelected.
     */
    private DataListener createLoadCallback() {
        return new FollowLoadCallback(this);
    }

    /**
     * Creates each loader on first use and reuses it on later calls.
     */
    private void ensureLoaders() {
        if (dataLoader == null) {
            dataLoader = new ArticleCategoryLogic();
        }
        if (recommendLoader == null) {
            recommendLoader = new UserManager();
        }
    }

    /**
     * Switches to FOLLOWING_ERROR_TAB with batch mode on only when requireLogin returns true;
     * otherwise the state is left as it is.
     */
    private void onFollowingTab() {
        if (UserSession.getInstance().requireLogin()) {
            setState(FOLLOWING_ERROR_TAB, true);
        }
    }

    /**
     * Does nothing while adapter is null. With no selected ids it falls back to the empty state;
     * otherwise it sets that state, which takes the adapter out of batch mode, and then sends the
     * ids to batchAttentionUsers.
     */
    private void submitSelected() {
        if (adapter != null) {
            List<String> selectedClubIds = adapter.getSelectedUserIds();
            if (selectedClubIds == null || selectedClubIds.isEmpty()) {
                showDefaultState();
            } else {
                setState(FOLLOWING_EMPTY_TAB, true);
                ensureLoaders();
                recommendLoader.batchAttentionUsers(activity, selectedClubIds, createLoadCallback());
            }
        }
    }

    /**
     * Passes clear=true, so the adapter also leaves batch mode; the cancel button uses this path
     * too.
     */
    private void showDefaultState() {
        setState(FOLLOWING_EMPTY_TAB, true);
    }

    /**
     * When refresh is allowed it installs a new FollowListRefreshListener with mode 1; otherwise
     * it installs a null listener with mode 3.
     */
    private void setCanRefresh(boolean canRefresh) {
        if (canRefresh) {
            Content.setRefreshListener(new FollowListRefreshListener(this), 1);
        } else {
            Content.setRefreshListener((OnRefreshListener) null, 3);
        }
    }

    /**
     * Updates one user's follow flag in the adapter, then derives the state again from the whole
     * list without changing batch mode. For example, if the last unfollowed user becomes followed,
     * allBeFollowed returns true and the bar hides.
     */
    public void applyFilter(String user_id, boolean isBeFollow) {
        if (adapter != null) {
            adapter.updateFollowState(user_id, isBeFollow);
            setState(allBeFollowed(adapter.getAllUsers()) ? FOLLOWING_TAB : FOLLOWING_EMPTY_TAB, false);
        }
    }

    /**
     * Loads on the first call, on any forced call, or whenever the list is empty; otherwise it
     * keeps the current data. firstLoad is cleared before loading, so a repeat call on a non-empty
     * list does not load again.
     */
    public void refresh(boolean force) {
        if (force) {
            firstLoad = true;
        }
        if (firstLoad || Content.isEmpty()) {
            firstLoad = false;
            loadData(true);
        }
    }

    /**
     * Dispatches the status-bar clicks wired in bindViews; any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.group_status_empty:
                onFollowingTab();
                break;
            case R.id.btn_specified_cancel:
                showDefaultState();
                break;
            case R.id.btn_specified_following:
                submitSelected();
                break;
            default:
                break;
        }
    }
}
