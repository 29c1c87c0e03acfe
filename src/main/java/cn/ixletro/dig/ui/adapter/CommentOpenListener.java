/*
 * Starts a reply through the adapter to the row's tagged comment, using that comment's own id.
 * Does nothing when no comment is tagged.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.CommentV3;

class CommentOpenListener implements View.OnClickListener {
	final CommentHolder holder;

	CommentOpenListener(CommentHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		CommentV3 comment = holder.getComment();
		if (comment != null) {
			holder.parent.replyTo(comment, comment.id);
		}
	}
}
