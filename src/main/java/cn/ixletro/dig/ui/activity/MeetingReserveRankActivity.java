/*
 * Shows the ranking of meeting reservations, with a top-reservations view as the list header above
 * the paged ReservationAdapter rows. Each load asks for ten items at the page index from
 * BaseListActivity through a MeetingReserveRankCallback that keeps the user-action flag. A
 * MEETING_RESERVE broadcast updates the matching meeting in both the list rows and the header
 * view.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.MeetingManager;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;
import cn.ixletro.dig.ui.adapter.ReservationAdapter;
import cn.ixletro.dig.ui.wrap_lay.TopReservationsView;

public class MeetingReserveRankActivity extends BaseListActivity
{
    /**
     * Package-private, like rankAdapter, so the callback in this package can reach both.
     */
    ReservationAdapter reserveAdapter;
    TopReservationsView rankAdapter;
    private MeetingManager reserveApi;

    /**
     * A new callback per load carries that load's isUserAction flag.
     */
    private DataListener createCallback(boolean isUserAction)
    {
        return new MeetingReserveRankCallback(this, isUserAction);
    }

    @Override
    public void registerActions(IntentFilter filter)
    {
        filter.addAction("cn.ixletro.dig.action.MEETING_RESERVE");
    }

    @Override
    public void onBroadcast(String action, Bundle info)
    {
        if ("cn.ixletro.dig.action.MEETING_RESERVE".equals(action) && info != null)
        {
            String meetingId = info.getString("meeting_reserve_id");
            boolean result = info.getBoolean("meeting_reserve_status");
            if (reserveAdapter != null)
            {
                reserveAdapter.setReserved(meetingId, result);
            }
            // The header view is updated separately because the same meeting can appear both there
            // and in the list rows.
            if (rankAdapter != null)
            {
                rankAdapter.updateReservation(meetingId, result);
            }
        }
    }

    @Override
    protected void loadData(boolean isUserAction)
    {
        if (reserveApi == null)
        {
            reserveApi = new MeetingManager();
        }
        // Requests pages of ten reservations.
        reserveApi.loadStarReservations(getPageIndex(isUserAction), 10, createCallback(isUserAction));
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fmt_meeting_detail_intro;
    }

    @Override
    public void onRefresh()
    {
        loadData(true);
    }

    @Override
    public void onAccountChanged()
    {
        // Unlike the personal reservation list, this ranking stays open after an account change
        // and reloads with the user-action flag set.
        loadData(true);
    }

    @Override
    protected void initTitle()
    {
        setTitleBarColor(getResources().getColor(R.color.red));
        ((TextView) findViewById(R.id.tb_title)).setText(R.string.star_reservation_rank);
    }

    @Override
    protected ListStateAdapter createAdapter()
    {
        reserveAdapter = new ReservationAdapter(this);
        return reserveAdapter;
    }

    @Override
    protected View createHeaderView()
    {
        // The top view sits inside a vertical container that fills the width and wraps its height.
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        rankAdapter = new TopReservationsView(this);
        rankAdapter.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        container.addView(rankAdapter);
        return container;
    }

}
