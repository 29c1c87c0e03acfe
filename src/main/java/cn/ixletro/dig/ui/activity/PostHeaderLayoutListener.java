/*
 * Copies the header view's height into activity.headHeight whenever the view tree lays out; before
 * the first layout pass getHeight gives 0.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 记录帖子头部的高度，每次布局后更新
 */
class PostHeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final SocialPostDetailActivity activity;
	final View head;

	PostHeaderLayoutListener(SocialPostDetailActivity activity, View head) {
		this.activity = activity;
		this.head = head;
	}

	@Override
	public void onGlobalLayout() {
		activity.headHeight = head.getHeight();
	}
}
