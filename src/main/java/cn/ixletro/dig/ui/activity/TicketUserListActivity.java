/*
 * Lists the users who bought tickets for one performance. parseIntent requires a "performId" extra
 * and finishes the page without it. loadData creates PerformOrderApi lazily and requests the page
 * given by the base class's getPageIndex, with results sent to the inherited dataListener and rows
 * drawn by TicketAdapter2.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.PerformOrderApi;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;
import cn.ixletro.dig.ui.adapter.TicketAdapter2;
import cn.ixletro.dig.util.UiHelper;

public class TicketUserListActivity extends BaseListActivity {
	private String performId;
	private PerformOrderApi userLogic;
	
	@Override
	public boolean parseIntent() {
		performId = getIntent().getStringExtra("performId");
		if (TextUtils.isEmpty(performId)) {
			UiHelper.showMessageRes(R.string.unexcepted_error_sorry);
			finish();
			return false;
		}
		return true;
	}

	@Override
	protected void initTitle() {
		((TextView)findViewById(R.id.header_title)).setText(R.string.users_have_buy_tickets);
	}
	
	@Override
	protected ListStateAdapter createAdapter() {
		return new TicketAdapter2(this);
	}
	
	@Override
	protected void loadData(boolean isLoadMore) {
		if (userLogic == null) {
			userLogic = new PerformOrderApi();
		}
		// Refresh and load-more share one api instance; isLoadMore only changes which page is
		// asked for.
		userLogic.loadTicketUsers(performId, getPageIndex(isLoadMore), dataListener);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.layout_title_bar;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onAccountChanged() {
	}

}
