/*
 * Shows a pull-to-refresh, pageable list of campaigns. The list view reports header and paging
 * actions through onHeadStateChanged, which asks CampaignDataLoader for a fresh first page or the
 * next page. The loader answers through onRequestSuccess or onRequestError. getContentLayoutId
 * returns 0, so the list is built in code by createContentView. initData creates the loader before
 * its first load, and loadPage must not run before that.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.ErrorResult;
import cn.ixletro.dig.logic.callback.LoadCallback;
import cn.ixletro.dig.logic.callback.PageResult;
import cn.ixletro.dig.logic.service.CampaignDataLoader;
import cn.ixletro.dig.ui.adapter.ActivityAdapter;
import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

import java.util.List;

/**
 * 活动信息列表
 * 
 */
public class CampaignInfoListActivity extends BaseActivity implements LoadCallback, OnRefreshListener {

	private ListViewFriendly listView;
	private CampaignDataLoader dataLoader;

	/**
	 * Mode 2 means refresh and mode 1 means load more. For example, header action 1 calls
	 * loadPage(true), so the loader receives 2.
	 */
	final void loadPage(boolean refresh) {
		int loaderMode;
		if (refresh) {
			loaderMode = 2;
		} else {
			loaderMode = 1;
		}
		dataLoader.load(loaderMode, this);
	}

	private void setupListView() {

		listView.setRefreshListener(this, 0);
		listView.getListViewInner().setTipsNoMore(R.string.no_more_data);
		listView.setErrorViewClickListner(new CampaignErrorRetryListener(this));
		listView.setRefreshTimeListener(new CampaignRefreshTimeListener(this));
		listView.setAdapter(new ActivityAdapter(this));
	}

	public void finishRefreshing() {
		if (listView.isRefreshing()) {
			listView.stopRefreshing();
		}
	}

	@Override
	public void onRequestError(ErrorResult result) {
		// A callback can arrive after the activity has started finishing, so the list is touched
		// only while the activity is still live.
		if (!isFinishing()) {
			Result.toastMsgByErrorCode(result.code, result.msg);
			listView.updateEmptyState(false, false);
		}
	}

	@Override
	public void onRequestSuccess(PageResult result) {
		if (!isFinishing()) {
			listView.setData((List) result.items, result);
		}
	}

	@Override
	public void onHeadStateChanged(int action) {
		switch (action) {

			case 1:
				loadPage(true);
				break;

			case 2:
				loadPage(false);
				break;

			// For action 5 the empty state is updated, and canPaging is true only while fewer than
			// 10 rows are shown. For example, 7 rows give true and 12 give false.
			case 5:
				boolean canPaging = listView.getCount() < 10;
				listView.updateEmptyState(false, canPaging);
				break;
			default:
				break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.title_activity_display;
	}

	@Override
	public int getContentLayoutId() {
		return 0;
	}

	@Override
	public View createContentView() {
		listView = new CampaignListView(this, this);
		return listView;

	}

	@Override
	public void initViews() {
		((TextView) findViewById(R.id.title)).setText(R.string.campaign_title);
		findViewById(R.id.btn_back).setOnClickListener(new CampaignBackListener(this));
		setupListView();
	}

	@Override
	public void initData() {
		dataLoader = new CampaignDataLoader();
		loadPage(true);
	}

	@Override
	public void hideTitleProgress() {
		findViewById(R.id.empty_view).setVisibility(View.GONE);
	}

	@Override
	public void onRefresh() {
		loadPage(true);
	}

	@Override
	public void onAccountChanged() {
		loadPage(true);
	}

}
