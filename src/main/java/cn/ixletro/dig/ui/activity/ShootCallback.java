/*
 * Listener for the score request on SocialPostDetailActivity, using UiHelper's dialog helpers
 * rather than the activity's own loading methods.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

/**
 * 给帖子打分：请求时显示进度框，结束后提示结果
 */
class ShootCallback implements DataListener {
	final SocialPostDetailActivity activity;

	ShootCallback(SocialPostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		UiHelper.showDialogMessage(activity, activity.getString(R.string.loading));
	}

	@Override
	public void onFail(DataFail fail) {
		// Results that arrive while the activity is finishing are dropped, so a closing screen
		// gets neither a dialog dismissal nor a toast.
		if (!activity.isFinishing()) {
			UiHelper.dismissLoading(activity);
			Result.toastMsgByErrorCode(fail);
		}
	}

	@Override
	public void onSuccess(DataSuccess success) {
		if (!activity.isFinishing()) {
			UiHelper.dismissLoading(activity);
			Result.toastMsgBySuccess(success);
		}
	}
}
