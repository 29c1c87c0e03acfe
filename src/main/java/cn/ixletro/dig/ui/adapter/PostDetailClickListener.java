/*
 * Opens the detail page of the row's post by id; the holder attaches it to both the content text
 * and the row root.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.logic.router.ActivityRouter;

class PostDetailClickListener implements View.OnClickListener {

    final PostViewHolder holder;

    PostDetailClickListener(PostViewHolder h) {
        this.holder = h;
    }

    @Override
    public void onClick(View v) {
        SocialPost m = holder.getPost();
        // Rows with no bound post are ignored.
        if(null != m) {
            ActivityRouter.getInstance().openPostDetail((Activity)holder.adapter.context, m.id);
        }
    }
}
