/*
 * Lists the tickets of one performance page by page through BaseListActivity, with TicketAdapter
 * rendering the rows. parseIntent reads performId and an optional performTime, and closes the
 * screen when the id is empty. onResume then reloads from the first page each time, while initData
 * and onRefresh do nothing. initTitle shows the time row only for a positive time.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.PerformOrderApi;
import cn.ixletro.dig.ui.adapter.ListStateAdapter;
import cn.ixletro.dig.ui.adapter.TicketAdapter;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;

public class PerformTicketListActivity extends BaseListActivity {

    private String performId;
    private int performTime;
    private PerformOrderApi ticketLoader;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected ListStateAdapter createAdapter() {
        return new TicketAdapter(this);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // Created on first use and reused for every page request.
        if (ticketLoader == null) {
            ticketLoader = new PerformOrderApi();
        }
        ticketLoader.loadTicketList(performId, getPageIndex(isRefresh), dataListener);
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_list;
    }

    @Override
    public boolean parseIntent() {
        performId = getIntent().getStringExtra("performId");
        // A missing time defaults to 0, which later hides the time row.
        performTime = getIntent().getIntExtra("performTime", 0);
        if (TextUtils.isEmpty(performId)) {
            UiHelper.showMessageRes(R.string.toast_fail);
            finish();
            return false;
        }
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, rather than in initData, keeps the list current after the
        // user returns from another screen.
        loadData(true);
    }

    @Override
    public void onAccountChanged() {
        finish();
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.title_txt)).setText(R.string.select_ticket);

        View perfomArea = findViewById(R.id.lay_time_area);
        // A zero or negative time hides the row; a positive value is formatted by
        // TimeUtils.formatChineseDateTime into the perform_time string.
        if (performTime <= 0) {
            perfomArea.setVisibility(View.GONE);
        } else {
            perfomArea.setVisibility(View.VISIBLE);
            TextView timeText = (TextView) findViewById(R.id.perform_time_txt);
            timeText.setText(getString(R.string.perform_time, TimeUtils.formatChineseDateTime(performTime)));
        }
    }
}
