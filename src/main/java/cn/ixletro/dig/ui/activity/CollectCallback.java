/*
 * Reports the outcome of a collect or uncollect request with a toast; the icon itself changes only
 * through the COLLECT_POST broadcast.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.ErrorResult;
import cn.ixletro.dig.logic.callback.LoadCallback;
import cn.ixletro.dig.logic.callback.PageResult;
import cn.ixletro.dig.util.UiHelper;

/**
 * 收藏或取消收藏的结果提示；收藏图标由 COLLECT_POST 广播更新
 */
class CollectCallback implements LoadCallback {
	final SocialPostDetailActivity activity;
	/**
	 * True when the request collects the post, false when it removes the collection; this picks
	 * the success message.
	 */
	final boolean isCollected;

	CollectCallback(SocialPostDetailActivity activity, boolean isCollected) {
		this.activity = activity;
		this.isCollected = isCollected;
	}

	@Override
	public void onRequestError(ErrorResult error) {
		// Results that arrive after the page began finishing are ignored, so no toast shows over a
		// closing screen.
		if (!activity.isFinishing()) {
			Result.toastMsgByErrorCode(error.code, error.msg);
		}
	}

	@Override
	public void onRequestSuccess(PageResult result) {
		if (!activity.isFinishing()) {
			UiHelper.showToastRes(isCollected ? R.string.tips_create_collection_success
					: R.string.tips_cancel_collection_success, true);
		}
	}
}
