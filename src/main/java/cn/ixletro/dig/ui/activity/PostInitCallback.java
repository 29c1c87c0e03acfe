/*
 * Click listener on the post failure page; every tap calls loadPost on the held
 * SocialPostDetailActivity.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * 点击失败页时重新加载帖子
 */
class PostInitCallback implements View.OnClickListener {
	final SocialPostDetailActivity activity;

	PostInitCallback(SocialPostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadPost();
	}
}
