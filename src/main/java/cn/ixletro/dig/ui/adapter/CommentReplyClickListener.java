/*
 * Reply click handler for a comment row. At click time it fetches the bound comment and asks the
 * adapter to reply to it, using the comment's own id as the source.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.CommentV3;

class CommentReplyClickListener implements View.OnClickListener {
    final CommentViewHolder holder;

    CommentReplyClickListener(CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        final CommentV3 item = holder.getBoundComment();
        if (null != item) {
            holder.adapter.replyComment(item, item.id);
        }
    }
}
