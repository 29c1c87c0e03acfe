/*
 * Routes one comment page load into SocialPostDetailActivity: failures toast and update the list's
 * empty state, successes fill the list and then, by the two flags set at construction, the barrage
 * and scroll position.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

/**
 * 评论加载回调：scrollTo 加载后滚到评论区，forceLoad 时第一页评论同时放进弹幕
 */
class CommentsCallback implements DataListener {
	final SocialPostDetailActivity activity;
	final boolean scrollTo;
	final boolean forceLoad;

	CommentsCallback(SocialPostDetailActivity activity, boolean scrollTo, boolean forceLoad) {
		this.activity = activity;
		this.scrollTo = scrollTo;
		this.forceLoad = forceLoad;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFail(DataFail fail) {
		if (!activity.isFinishing()) {
			Result.toastMsgByErrorCode(fail);
			activity.listView.updateEmptyState(fail.hasNext, fail.noMore);
		}
	}

	@Override
	public void onSuccess(DataSuccess success) {
		if (!activity.isFinishing()) {
			List comments = (List) success.data;
			activity.listView.setData(comments, success);
			// The barrage gets the same list only when forceLoad is set, the barrage view exists
			// and the page is non-null; an empty list still passes.
			if (forceLoad && activity.barrageView != null && comments != null) {
				activity.barrageView.setData(comments);
			}
			if (scrollTo) {
				activity.scrollToComment();
			}
		}
	}
}
