/*
 * ListViewFriendly subclass that adds only a reference to its SocialPostDetailActivity; all list
 * behaviour comes from the base class.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

/**
 * 帖子详情页的评论列表
 */
class PostListView extends ListViewFriendly {
	final SocialPostDetailActivity activity;

	PostListView(SocialPostDetailActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
}
