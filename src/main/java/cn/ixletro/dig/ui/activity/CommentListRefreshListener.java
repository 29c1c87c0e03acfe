/*
 * Click handler that reloads comments with refresh set, so CommentListCallback scrolls the list
 * back to the top.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/** 点击重新加载 */
class CommentListRefreshListener implements View.OnClickListener {
	
	final CommentListActivity activity;
	
	CommentListRefreshListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadComments(true);
	}
}
