/*
 * DataListener for the first post load. A SocialPost result is stored in activity.post, the title
 * progress is hidden, the post is bound and then comments load; a failure only shows a toast.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * 帖子加载完成后显示帖子内容，并加载第一页评论
 */
class PostInfoCallback implements DataListener {
	final SocialPostDetailActivity activity;

	PostInfoCallback(SocialPostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFail(DataFail fail) {
		// A failure leaves the title progress showing, because only the success path hides it.
		if (!activity.isFinishing()) {
			Result.toastMsgByErrorCode(fail);
		}
	}

	@Override
	public void onSuccess(DataSuccess success) {
		// Only a SocialPost payload is shown; anything else leaves the page as it is.
		if (!activity.isFinishing() && success.data instanceof SocialPost) {
			activity.post = (SocialPost) success.data;
			activity.hideTitleProgress();
			activity.bindPost();
			// Comments are requested only after bindPost, so they load once the post is in place,
			// with the same arguments the comment retry listener uses.
			activity.loadComments(true, false);
		}
	}
}
