/*
 * Starts the delete confirmation for the row's post when the comment area is tapped; rows with no
 * bound post are ignored.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.SocialPost;

class PostAuthorClickListener implements View.OnClickListener {

    final PostViewHolder holder;

    PostAuthorClickListener(PostViewHolder h) {
        this.holder = h;
    }

    @Override
    public void onClick(View v) {
        SocialPost m = holder.getPost();
        if(null != m) {
            holder.adapter.confirmDelete(m);
        }
    }
}
