/*
 * Inner list for the comment screen whose top gap equals the title bar height read from
 * R.dimen.title_height.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;
import cn.ixletro.dig.R;

class CommentListGapView extends LoadMoreListView {
	
	final CommentListListView owner;
	
	CommentListGapView(CommentListListView owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public int getTopGapViewHeight() {
		return getResources().getDimensionPixelSize(R.dimen.title_height);
	}
}
