/*
 * Click handler for a comment row's agree count. At click time it reads the comment currently
 * tagged on the row and, if one is bound, passes it to the adapter's agreeComment.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.CommentV3;

class CommentMoreClickListener implements View.OnClickListener {
    final CommentViewHolder holder;

    CommentMoreClickListener(CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        final CommentV3 item = holder.getBoundComment();
        if (null != item) {
            holder.adapter.agreeComment(item);
        }
    }
}
