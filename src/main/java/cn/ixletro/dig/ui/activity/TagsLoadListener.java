/*
 * Loads the full tag list: the start shows the loading page, a failure shows a toast and the error
 * page, and a success replaces allTags before both areas are redrawn.
 */
package cn.ixletro.dig.ui.activity;

import java.util.List;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.SubscribeTag;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Puts the loaded tags in the grid; the selected slots are redrawn as they are.
 */
class TagsLoadListener implements DataListener {

	final SubscribeCenterActivity activity;

	TagsLoadListener(SubscribeCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showLoadingView();
	}

	@Override
	public void onFail(DataFail fail) {
		if (!activity.isFinishing()) {
			Result.toastMsgByErrorCode(fail);
			activity.showErrorView();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(DataSuccess success) {
		if (!activity.isFinishing()) {
			activity.hideLoading();
			// allTags is cleared before the null check, so a success with null data empties the
			// grid instead of keeping the old tags.
			activity.allTags.clear();
			if (success.data != null) {
				activity.allTags.addAll((List<SubscribeTag>) success.data);
			}
			activity.refreshSelected();
			activity.refreshAll();
		}
	}
}
