/*
 * Receives the stages of one commend list load, each acting on the activity's listView; the
 * refresh flag fixed at construction decides whether a success also moves the list to row 0.
 */
package cn.ixletro.dig.ui.activity;

import java.util.List;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Fills the commend list with a loaded page; a refresh scrolls back to the first row.
 */
class CommendCallback implements DataListener {

	final CommendListActivity activity;
	final boolean refresh;

	CommendCallback(CommendListActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onStart() {
		// Clearing happens only when the list is already empty, so rows of earlier pages stay in
		// view while a load runs.
		if (activity.listView.isEmpty()) {
			activity.listView.clearData();
		}
	}

	@Override
	public void onFail(DataFail dataFail) {
		if (!activity.isFinishing()) {
			Result.toastMsgByErrorCode(dataFail);
			activity.listView.updateEmptyState(dataFail.hasNext, dataFail.noMore);
		}
	}

	@Override
	public void onSuccess(DataSuccess success) {
		if (!activity.isFinishing()) {
			activity.listView.setData((List) success.data, success);
			if (refresh) {
				activity.listView.getListViewInner().setSelection(0);
			}
		}
	}
}
