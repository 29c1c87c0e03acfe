/*
 * Reports sending feedback from FeedbackActivity: a sending dialog, then either an error toast
 * that leaves the screen open, or a toast on success followed by closing.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.R;

class FeedbackCallback implements DataListener {
	
	final FeedbackActivity activity;
	
	FeedbackCallback(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.showLoading(activity.getString(R.string.feedback_sending));
	}

	@Override
	public void onFail(DataFail dataFail) {
		if (!activity.isFinishing()) {
			activity.hideLoading();
			Result.toastMsgByErrorCode(dataFail);
		}
	}

	@Override
	public void onSuccess(DataSuccess success) {
		if (!activity.isFinishing()) {
			activity.hideLoading();
			
			// When toastMsgBySuccess returns false, the local feedback-sent toast is shown
			// instead.
			if (!Result.toastMsgBySuccess(success)) {
				UiHelper.showToastRes(R.string.feedback_sent, true);
			}
			
			activity.finish();
		}
	}
}
