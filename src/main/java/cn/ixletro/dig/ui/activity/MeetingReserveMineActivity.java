/*
 * Lists the signed-in user's own meeting reservations page by page on top of BaseListActivity,
 * which supplies the page index and the data listener. MEETING_RESERVE broadcasts flip the
 * reserved flag of the matching row in place, and an account change closes the page.
 */
package cn.ixletro.dig.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.MeetingManager;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;
import cn.ixletro.dig.ui.adapter.ReservationAdapter;

public class MeetingReserveMineActivity extends BaseListActivity
{
	private ReservationAdapter reserveAdapter;

	private MeetingManager reserveApi;

	@Override
	public void registerActions(IntentFilter filter)
	{
		filter.addAction("cn.ixletro.dig.action.MEETING_RESERVE");
	}

	@Override
	public void onBroadcast(String action, Bundle info)
	{
		// Reads the meeting id and the new status, and applies them only once the adapter exists.
		if ("cn.ixletro.dig.action.MEETING_RESERVE".equals(action) && info != null)
		{
			String meetingId = info.getString("meeting_reserve_id");
			boolean result = info.getBoolean("meeting_reserve_status");
			if (reserveAdapter != null)
			{
				reserveAdapter.setReserved(meetingId, result);
			}
		}
	}

	@Override
	protected void loadData(boolean isUserAction)
	{
		// The API object is created on the first load and reused for later pages.
		if (reserveApi == null)
		{
			reserveApi = new MeetingManager();
		}
		reserveApi.loadMyStarReservations(getPageIndex(isUserAction), dataListener);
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
		// The list belongs to one account, so the page closes instead of reloading.
		finish();
	}

	@Override
	protected void initTitle()
	{
		setTitleBarColor(getResources().getColor(R.color.red));
		((TextView) findViewById(R.id.tb_title)).setText(R.string.reservation_mine);
	}

	@Override
	protected ListStateAdapter createAdapter()
	{
		reserveAdapter = new ReservationAdapter(this);
		// The adapter's empty view and display flags are set once, at creation.
		reserveAdapter.updateEmptyView(true);
		reserveAdapter.setDisplayFlags(false, false);
		return reserveAdapter;
	}
}
