package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.ErrorResult;
import cn.ixletro.dig.logic.callback.LoadCallback;
import cn.ixletro.dig.logic.callback.PageResult;

/**
 * A posted comment is announced and shared as the screen chose; a failure is only shown.
 */
class CommentCallbackImpl implements LoadCallback {

	final CommentActivity activity;

	CommentCallbackImpl(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRequestError(ErrorResult error) {
		if (!activity.isFinishing()) {
			Result.toastMsgByErrorCode(error.code, error.msg);
		}
	}

	@Override
	public void onRequestSuccess(PageResult result) {
		if (!activity.isFinishing()) {
			activity.sendComment();
		}
	}
}
