/*
 * Listener for one tag's subscribe request on SubscribeCenterActivity: a loading indicator shows
 * while it runs, a toast follows either outcome, and the tag lists change only on success.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.SubscribeTag;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Once one tag is subscribed it moves from the grid to the selected slots.
 */
class TagSubscribeListener implements DataListener {

	final SubscribeCenterActivity activity;
	final SubscribeTag tag;

	TagSubscribeListener(SubscribeCenterActivity activity, SubscribeTag tag) {
		this.activity = activity;
		this.tag = tag;
	}

	@Override
	public void onStart() {
		activity.showLoading(null);
	}

	@Override
	public void onFail(DataFail fail) {
		// A failure leaves selectedTags as it was.
		if (!activity.isFinishing()) {
			activity.hideLoading();
			Result.toastMsgByErrorCode(fail);
		}
	}

	@Override
	public void onSuccess(DataSuccess success) {
		if (!activity.isFinishing()) {
			activity.hideLoading();
			Result.toastMsgBySuccess(success);
			// The tag is added without a duplicate check. The selected slots are then redrawn
			// first, then the full grid.
			activity.selectedTags.add(tag);
			activity.refreshSelected();
			activity.refreshAll();
		}
	}
}
