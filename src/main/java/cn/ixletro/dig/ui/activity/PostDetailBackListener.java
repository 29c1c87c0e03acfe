/*
 * Click listener that holds one SocialPostDetailActivity and finishes it on any tap, with no
 * checks beforehand.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * 点击返回关闭帖子详情页
 */
class PostDetailBackListener implements View.OnClickListener {
	final SocialPostDetailActivity activity;

	PostDetailBackListener(SocialPostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
