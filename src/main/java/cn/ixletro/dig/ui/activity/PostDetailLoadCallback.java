/*
 * DataListener for a post reload. A failure shows a toast, a SocialPost result replaces
 * activity.post and binds it again, and start does nothing.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * 重新加载帖子后刷新帖子内容，评论列表不变
 */
class PostDetailLoadCallback implements DataListener {
	final SocialPostDetailActivity activity;

	PostDetailLoadCallback(SocialPostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFail(DataFail fail) {
		if (!activity.isFinishing()) {
			Result.toastMsgByErrorCode(fail);
		}
	}

	@Override
	public void onSuccess(DataSuccess success) {
		// instanceof is false for null, so a missing or mistyped payload is dropped without a
		// message; both callbacks skip all work once the activity is finishing.
		if (!activity.isFinishing() && success.data instanceof SocialPost) {
			activity.post = (SocialPost) success.data;
			activity.bindPost();
		}
	}
}
