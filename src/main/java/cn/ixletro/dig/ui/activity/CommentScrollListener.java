/*
 * Holds a SocialPostDetailActivity reference that neither empty callback reads, so attaching it
 * leaves the list's scrolling and the activity unchanged.
 */
package cn.ixletro.dig.ui.activity;

import android.widget.AbsListView;

/**
 * 评论列表的滚动监听，不处理滚动事件
 */
class CommentScrollListener implements AbsListView.OnScrollListener {
	final SocialPostDetailActivity activity;

	CommentScrollListener(SocialPostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
