package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.ErrorResult;
import cn.ixletro.dig.logic.callback.LoadCallback;
import cn.ixletro.dig.logic.callback.PageResult;
import cn.ixletro.dig.logic.service.TrendDetailLoader;
import cn.ixletro.dig.ui.adapter.StarLocationAdapter;
import cn.ixletro.dig.ui.view.OnRefreshListener;

import java.util.List;

/**
 * Star trends list that loads itself: a pull refresh reloads the first page and reaching the end
 * loads the next one. The context must be an Activity.
 */
public class StarTrendsView extends ListViewFriendly implements OnRefreshListener, LoadCallback {
	private final Activity activity;
	private TrendDetailLoader loader;

	public StarTrendsView(Context context) {
		super(context);
		activity = (Activity) context;
	}

	public void init() {
		setRefreshListener(this, 0);
		setAdapter(new StarLocationAdapter(activity));
	}

	public void refresh() {
		load(true);
	}

	/**
	 * The loader is asked for page 1 on a refresh and page 2 for the next one, with no keyword.
	 */
	private void load(boolean refresh) {
		if (loader == null) {
			loader = new TrendDetailLoader();
		}
		// The loader does not report the start, so the loading state is shown here.
		if (refresh && isEmpty()) {
			showLoading();
		}
		loader.loadLocations(refresh ? 1 : 2, null, this);
	}

	@Override
	public void onHeadStateChanged(int refreshType) {
		switch (refreshType) {
		case 1:
			load(true);
			break;
		case 2:
			load(false);
			break;
		case 5:
			updateEmptyState(false, getCount() < 10);
			break;
		}
	}

	@Override
	public void onRequestError(ErrorResult error) {
		if (!activity.isFinishing()) {
			Result.toastMsgByErrorCode(error.code, error.msg);
			updateEmptyState(false, false);
		}
	}

	@Override
	public void onRequestSuccess(PageResult result) {
		if (!activity.isFinishing()) {
			setData((List) result.items, result);
		}
	}
}
