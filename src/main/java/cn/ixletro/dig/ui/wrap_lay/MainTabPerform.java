/*
 * Shows the performance tab as a single pull-to-refresh list filtered by a chosen area id. The
 * list reports header states through onHeadStateChanged, which maps them to forced or plain loads.
 * loadData sends the current area id to the loader, which is created on first use. onViewReady
 * must run first with the header, to bind the area label and restore the saved area. onResume then
 * chooses between an auto refresh, a fresh load or nothing.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.PerformArea;
import cn.ixletro.dig.logic.api.PerformOrderApi;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.adapter.PerformAdapter;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.NetworkUtils;
import cn.ixletro.dig.util.PositionedParams;
import cn.ixletro.dig.util.UiHelper;

import java.util.List;

public class MainTabPerform extends RelativeLayout implements OnRefreshListener {

	Activity activity;
	ListViewFriendly listView;
	private PerformAdapter adapter;
	private PerformOrderApi loader;
	/**
	 * Starts at 0, so the first selectArea call with any other id counts as a change.
	 */
	private int curAreaId;
	private TextView areaText;

	public MainTabPerform(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public MainTabPerform(Context context) {
		super(context);
		initViews(context);
	}

	public MainTabPerform(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		activity = (Activity) context;
		initListView();
		addView(listView);
	}

	void loadData(boolean isForce) {
		ensureLoader();
		// 2 requests a forced load and 1 a normal one; the area id is sent as a string.
		int forceRefresh = isForce ? 2 : 1;
		loader.loadShowList(forceRefresh, String.valueOf(curAreaId), new PerformLoadCallback(this));
	}

	private void initListView() {
		listView = new PerformListView(this, activity);
		listView.setLayoutParams(new LayoutParams(-1, -1));
		listView.setRefreshListener(this, 0);
		listView.getListViewInner().setTipsNoMore(R.string.no_more);

		listView.setErrorViewClickListner(new PerformMoreClickListener(this));
		listView.setRefreshTimeListener(new PerformTimestampRecorder(this));

		adapter = new PerformAdapter(activity);
		listView.setAdapter(adapter);
	}

	private void ensureLoader() {
		if (loader == null) {
			loader = new PerformOrderApi();
		}
	}

	public void onResume() {

		// The guide overlay request is made on every resume, before the freshness check.
		List<PositionedParams> items = c.a.a.b.e.a(new PositionedParams[]{new PositionedParams(R.drawable.guide_perform, 0, UiHelper.dpToPx(activity, 11), UiHelper.dpToPx(activity, 5.5f),
				0, RelativeLayout.ALIGN_PARENT_RIGHT)});
		UiHelper.showOverlayWithItems(activity, "guide_main_perform_v4.1.0", items);

		long lastTime = AppSettings.getPerformRefreshTime();
		long intervalTime = System.currentTimeMillis() - lastTime;
		// 300000 ms is five minutes. Example: a refresh 10 minutes ago, with network and rows
		// present, gives autoRefresh. An empty list always loads with force, whatever the time.
		boolean forceRefresh = intervalTime >= 300000;
		DebugLog.traceFormat("tab forceRefresh --> tab perform score, intervalTime = %ss, force = %s", intervalTime / 1000, forceRefresh);
		if (lastTime > 0 && forceRefresh && NetworkUtils.isNetworkAvailable(JoyApp.getInstance()) && !listView.isEmpty()) {
			listView.getListViewInner().autoRefresh();
		} else if (listView.isEmpty()) {
			loadData(true);
		}
	}

	@Override
	public void onHeadStateChanged(int state) {
		switch (state) {
		case 1:
			this.loadData(true);
			break;
		case 2:
			this.loadData(false);
			break;
		case 5:
			// State 5 only updates the empty view, passing true when the list holds fewer than 10
			// rows.
			listView.updateEmptyState(false, listView.getCount() < 10);
			break;
		}
	}

	public void onViewReady(int top, View head) {
		listView.getListViewInner().setFooterPadding(0, top);
		// head must be non-null here; unlike the other tabs' bindTabs, there is no null check.
		areaText = (TextView) head.findViewById(R.id.show_area_text);
		this.selectArea(AppSettings.getPerformAreaId(), false);
	}

	public void selectArea(int areaId, boolean forceRefresh) {
		// changed is computed before curAreaId is overwritten. Example: stored id 3 with curAreaId
		// 0 counts as a change, so the id is saved, but with forceRefresh false no reload runs.
		boolean changed = areaId != curAreaId;
		curAreaId = areaId;
		List<PerformArea> areas = AppSettings.getPerformAreas();
		if (areaText != null) {
			// The label is refreshed even when the id is unchanged.
			areaText.setText(PerformArea.getAreaNameById(areaId, areas));
		}
		if (changed) {
			if (forceRefresh) {
				// The list view is reloaded first, then the new area's data is fetched with force.
				listView.reload();
				this.loadData(true);
			}

			AppSettings.setPerformAreaId(areaId);
		}
	}

	public int getCurAreaId() {
		return curAreaId;
	}
}
