/*
 * Flips the expanded flag of the comment captured at bind time and passes the old flag to the
 * shared toggle. It then rebuilds the follow-up list, which again sets the toggle status and shows
 * either all replies or the first four.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.CommentV3;

class ExpandClickListener implements View.OnClickListener {
    final CommentV3 comment;
    final CommentHolder owner;

    ExpandClickListener(CommentHolder owner, final CommentV3 comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        boolean expand = comment.isExpanded;
        owner.expandToggle.setStatus(expand);
        comment.isExpanded = !expand;
        owner.bindFollowList(comment);
    }
}
