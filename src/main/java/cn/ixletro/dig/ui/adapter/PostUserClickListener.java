/*
 * Handles clicks on a post's avatar or user area. It opens the author's personal page by userId,
 * and clicks with no bound post are ignored.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.logic.router.ActivityRouter;

class PostUserClickListener implements View.OnClickListener {
    final SocialPostHolder owner;

    PostUserClickListener(SocialPostHolder ph) {
        this.owner = ph;
    }

    @Override
    public void onClick(View v) {
        SocialPost post = this.owner.getPost();
        if (post != null) {
            ActivityRouter.getInstance().openPersonal((Activity) this.owner.owner.context, post.userId);
        }
    }
}
