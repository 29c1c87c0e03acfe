package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.CommentV3;

/**
 * Opens the comment menu anchored at replyArea, replying to the bound comment under its own id and
 * the adapter's pageIndex.
 */
class CommentReplyListener implements View.OnClickListener {
	final CommentHolder holder;

	CommentReplyListener(CommentHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		CommentV3 comment = holder.getComment();
		if (comment != null) {
			holder.parent.footerLay.show(holder.replyArea, comment, comment.id, holder.parent.pageIndex);
		}
	}
}
