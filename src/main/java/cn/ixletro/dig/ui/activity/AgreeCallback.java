/*
 * Ends a post agree or combat request on SocialPostDetailActivity. It unlocks operationLimiter
 * whether the request fails or succeeds, and on failure it also shows a toast chosen from the
 * error code.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * 帖子点赞或发大招的回调：请求结束后解除操作限制，失败时提示
 */
class AgreeCallback implements DataListener {
	final SocialPostDetailActivity activity;

	AgreeCallback(SocialPostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFail(DataFail fail) {
		// A finishing activity skips both the unlock and the toast.
		if (!activity.isFinishing()) {
			activity.operationLimiter.unlock();
			Result.toastMsgByErrorCode(fail);
		}
	}

	@Override
	public void onSuccess(DataSuccess success) {
		if (!activity.isFinishing()) {
			activity.operationLimiter.unlock();
		}
	}
}
