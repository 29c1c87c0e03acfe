/*
 * Feeds comment list loads into CommentListActivity's list view. The refresh flag marks a reload,
 * after which the list scrolls back to its first row.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

/** 评论列表 */
class CommentListCallback implements DataListener {
	
	final CommentListActivity activity;
	final boolean refresh;
	
	CommentListCallback(CommentListActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onStart() {
		// Clears the list only while it holds nothing yet, so loading further pages keeps the rows
		// already shown.
		if (activity.listView.isEmpty()) {
			activity.listView.clearData();
		}
	}

	@Override
	public void onFail(DataFail dataFail) {
		if (!activity.isFinishing()) {
			Result.toastMsgByErrorCode(dataFail);
			// The failure's paging flags decide which empty or load-more state the list shows.
			activity.listView.updateEmptyState(dataFail.hasNext, dataFail.noMore);
		}
	}
	@Override
	public void onSuccess(DataSuccess success ) {
		if (!activity.isFinishing()) {
			if (activity.adapter != null) {
				// Footer count and view state come from commentLogic's latest values; this step is
				// skipped until the adapter exists.
				activity.adapter.updateFootView(activity.commentLogic.totalCount);
				activity.adapter.updateViewState(activity.commentLogic.userAuth);
			}
			activity.listView.setData((List) success.data, success);
			if (refresh) {
				activity.listView.getListViewInner().setSelection(0);
			}
		}
	}
}
