/*
 * Flips a comment's reply-list expansion. The toggle is given the old state, isExpanded is
 * inverted, and the holder then rebuilds the list, showing all replies when expanded and at most
 * four otherwise.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.CommentV3;

class FollowExpandClickListener implements View.OnClickListener {
    final CommentViewHolder holder;
    final CommentV3 comment;

    FollowExpandClickListener(CommentViewHolder holder,
                              CommentV3 comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        boolean flag = comment.isExpanded;
        holder.expandToggle.setStatus(flag);
        comment.isExpanded = !flag;
        holder.bindFollowList(comment);
    }
}
