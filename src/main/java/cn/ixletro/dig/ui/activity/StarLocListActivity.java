/*
 * Shows a paged location list inside a StateLayout, after first running a LocationHelper lookup.
 * initData creates the loader and starts locating with the state layout showing its loading state.
 * A non-empty place title is passed to LocationResultRunnable after one second, while an empty one
 * clears the caption and shows the error state. List pages come from
 * TrendDetailLoader.loadLocations with the current keyword, and this activity is the LoadCallback,
 * so request start, error and success drive the list's loading, empty and data states.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.ErrorResult;
import cn.ixletro.dig.logic.callback.LoadCallback;
import cn.ixletro.dig.logic.callback.PageResult;
import cn.ixletro.dig.logic.service.TrendDetailLoader;
import cn.ixletro.dig.ui.adapter.StarLocationAdapter;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.ui.view.StateLayout;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.util.LocateListener;
import cn.ixletro.dig.util.LocationHelper;

import java.util.List;

public class StarLocListActivity extends BaseActivity implements LocateListener, LoadCallback, OnRefreshListener {

	private TrendDetailLoader loader;
	TextView titleView;

	StateLayout emptyView;
	private ListViewFriendly listView;
	private StarLocationAdapter adapter;

	private LocationHelper locator;
	String keyword;

	/**
	 * pullUp asks for page argument 2, otherwise 1; the keyword field is read at call time.
	 */
	final void reloadLocations(boolean pullUp) {
		int pageIndex = 1;
		if (pullUp) {
			pageIndex = 2;
		}
		loader.loadLocations(pageIndex, keyword, this);
	}

	private void initListView() {
		listView.setRefreshListener(this, 0);
		listView.getListViewInner().setTipsNoMore(R.string.clickToSearch);
		// The footer with the clickToSearch tip stays visible even when the results fit on one
		// page.
		listView.getListViewInner().setShowFootWhenOnePage(true);
		listView.setErrorViewClickListner(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reloadLocations(false);
			}
		});
		adapter = new StarLocationAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onRequestStart() {
		// Callbacks that arrive while the activity is finishing are dropped, so views being torn
		// down are not touched.
		if (isFinishing()) {
			return;
		}
		// The loading view appears only on an empty list, so existing rows stay visible while a
		// further page loads.
		if (listView.isEmpty()) {
			listView.showLoading();
		}
	}

	@Override
	public void onRequestError(ErrorResult error) {
		if (isFinishing()) {
			return;
		}
		Result.toastMsgByErrorCode(error.code, error.msg);
		listView.updateEmptyState(false, false);
	}

	@Override
	public void onRequestSuccess(PageResult pageResult) {
		if (isFinishing()) {
			return;
		}
		listView.setData((List) pageResult.items, pageResult);
	}

	@Override
	public void onLocated(final String title, String city, double latitude, double longitude) {
		if (!TextUtils.isEmpty(title)) {
			// View.postDelayed runs the runnable on the UI thread about one second later.
			titleView.postDelayed(new LocationResultRunnable(this, title), 1000L);
		} else {
			showEmptyState();
		}
	}

	@Override
	public void onHeadStateChanged(int tabId) {
		switch (tabId) {
		// State 1 loads the next page and 2 the first page. State 5 keeps load-more enabled only
		// below 10 rows: 9 rows give true, 10 give false.
		case 1:
			reloadLocations(true);
			break;
		case 2:
			reloadLocations(false);
			break;
		case 5:
			boolean canLoadmore = true;
			if (listView.getCount() >= 10) {
				canLoadmore = false;
			}
			listView.updateEmptyState(false, canLoadmore);
			break;
		default:
			break;
		}

	}

	@Override
	public int getContentLayoutId() {
		return 0;
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_fulling_listview;
	}

	@Override
	public View createContentView() {
		// The state layout wraps the list, and the pair becomes the whole content view.
		emptyView = new LocStateLayout(this, this);
		emptyView.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		listView = new LocListView(this, this);
		emptyView.addView(listView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		return emptyView;

	}

	@Override
	public void initViews() {
		emptyView.setFailClickListener(new LocateFailClickListener(this));
		titleView = (TextView) findViewById(R.id.tv_caption);
		final View search = findViewById(R.id.ibtn_back);
		UiHelper.setTouchCallback(search, new SearchPressCallback(this, search));
		search.setOnClickListener(new SearchClickListener(this));
		initListView();
	}

	@Override
	public void initData() {
		loader = new TrendDetailLoader();
		
		initLocator();
	}


	/**
	 * A single LocationHelper is reused across retries, and the listener is set again before each
	 * start.
	 */
	final void initLocator() {
		titleView.setText(R.string.currLocation);
		emptyView.showLoading();
		if (locator == null) {
			locator = new LocationHelper(this);
		}
		locator.setListener(this);
		locator.start();
	}
	

	private void stopLocator() {
		if (locator != null) {
			locator.stop();
		}
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.layout_emptyview).setVisibility(View.GONE);
	}

	private void showEmptyState() {
		titleView.setText("");
		emptyView.showError();
	}
	
	public void onRetry() {
		showEmptyState();
	}

	@Override
	public void onAccountChanged() {
	}

	@Override
	public void onRefresh() {
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the locator so no further location callbacks reach this destroyed activity.
		stopLocator();
	}
}
