/*
 * Hosts the reservation list: it builds a refreshable list backed by a MeetingAdapter and turns
 * refresh events, retry taps and staleness checks into meeting list requests. Every request goes
 * through requestList to a lazily created MeetingManager with a new ReservationListCallback, which
 * writes the result back into listView. The list's refresh time listener saves the time in
 * AppSettings, and refreshIfStale compares that saved time with the current time.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.logic.api.MeetingManager;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.adapter.MeetingAdapter;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.NetworkUtils;

public class ReservationListLayout extends RelativeLayout implements OnRefreshListener {
    /**
     * Host activity; ReservationListCallback reads it to skip updates while it is finishing.
     */
    Activity activity;
    ListViewFriendly listView;
    private MeetingAdapter adapter;
    private MeetingManager service;
    
    public ReservationListLayout(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        this.activity = (Activity) context;
        setBackgroundColor(0xfff0f0f0);
        // listView stays null until initListView runs, so it must come before addView.
        initListView();
        addView(listView);
    }

    // Refreshes automatically when the last refresh is at least five minutes old.
    public void refreshIfStale() {
        long lastTime = AppSettings.getMeetingRefreshTime();
        // Example: saved at 1,000,000 ms with the clock now at 1,400,000 ms gives 400,000 ms,
        // which is at least 300,000, so force is true.
        long intervalTime = System.currentTimeMillis() - lastTime;
        boolean force = intervalTime >= 300000;
        DebugLog.traceFormat("tab forceRefresh --> tab meeting score, intervalTime = %ss, force = %s",
                intervalTime / 1000L, force);
        // A lastTime of 0 or less means no refresh was ever saved, so this branch is skipped and a
        // load happens only when the list is empty. With a stale time and a network, a filled list
        // runs its animated auto refresh while an empty one requests directly.
        if (lastTime > 0 && force && NetworkUtils.isNetworkAvailable(JoyApp.getInstance())) {
            if (!listView.isEmpty()) {
                listView.getListViewInner().autoRefresh();
            } else {
                requestList(true);
            }
        } else if (listView.isEmpty()) {
            requestList(true);
        }
    }

    @Override
    public void onHeadStateChanged(int state) {
        // State 1 starts a refreshing load and state 2 a non-refreshing one; state 5 only
        // recomputes the empty state, passing true as the second flag when fewer than 10 items are
        // listed.
        switch (state) {
            case 1:
                requestList(true);
                break;
            case 2:
                requestList(false);
                break;
            case 5:
                listView.updateEmptyState(false, listView.getCount() < 10);
                break;
        }
    }

    void requestList(boolean refresh) {
        ensureService();
        // A refresh sends load type 2; any other load sends type 1.
        int refreshType = refresh ? 2 : 1;
        service.loadMeetingList(refreshType, new ReservationListCallback(this));
    }

    private void initListView() {
        listView = new ReservationListView(this, activity);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(lp);
        // Refresh events from the list come back to onHeadStateChanged on this layout.
        listView.setRefreshListener(this, 0);
        listView.getListViewInner().setTipsNoMore(R.string.no_more_reserve);
        listView.setErrorViewClickListner(new ErrorRetryClickListener2(this));
        listView.setRefreshTimeListener(new RefreshTimeSaver(this));
        adapter = new MeetingAdapter(activity);
        listView.setAdapter(adapter);
    }

    /**
     * Creates the MeetingManager on first use and reuses it for every later request.
     */
    private void ensureService() {
        if (service == null) {
            service = new MeetingManager();
        }
    }

    public void scrollToPosition(int position) {
        listView.getListViewInner().setSelectionFromTop(0, position);
    }
}
