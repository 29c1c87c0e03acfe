/*
 * ListViewFriendly wrapper for CommentListActivity that supplies CommentListGapView as its inner
 * list, which gives the list a top gap of title-bar height.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

class CommentListListView extends ListViewFriendly {
	
	final CommentListActivity activity;
	
	CommentListListView(CommentListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected LoadMoreListView createListView(Context context) {
		return new CommentListGapView(this, context);
	}
}
