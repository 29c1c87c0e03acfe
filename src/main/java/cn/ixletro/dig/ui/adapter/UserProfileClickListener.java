/*
 * Opens the personal page for the user id of the row's tagged comment. It is attached to both the
 * avatar and the nickname, and does nothing when no comment is tagged.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.logic.router.ActivityRouter;

class UserProfileClickListener implements View.OnClickListener {
	final CommentHolder holder;
	UserProfileClickListener(CommentHolder holder){
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		CommentV3 comment = holder.getComment();
		if (comment != null) {
			ActivityRouter.getInstance().openPersonal((Activity) holder.parent.context, comment.userId);
		}
	}
}
