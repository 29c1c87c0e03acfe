/*
 * Click listener whose every tap calls sharePostData on the SocialPostDetailActivity it holds; it
 * keeps no other state.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * 点击评论按钮打开发表评论页
 */
class PostCommentButtonListener implements View.OnClickListener {
	final SocialPostDetailActivity activity;

	PostCommentButtonListener(SocialPostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sharePostData();
	}
}
