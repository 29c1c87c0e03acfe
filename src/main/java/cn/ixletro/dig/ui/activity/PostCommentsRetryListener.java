/*
 * Click listener for the comment hint. Each tap calls loadComments(true, false) on the held
 * activity, which decides what the two flags mean.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * 评论加载失败或没有评论时点击提示，重新加载第一页评论
 */
class PostCommentsRetryListener implements View.OnClickListener {
	final SocialPostDetailActivity activity;

	PostCommentsRetryListener(SocialPostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadComments(true, false);
	}
}
