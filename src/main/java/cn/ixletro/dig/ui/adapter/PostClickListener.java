/*
 * Handles a click on a post row. It opens the bound post through the holder's openPost, which also
 * skips empty ids.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.SocialPost;

class PostClickListener implements View.OnClickListener {
    final SocialPostHolder owner;

    PostClickListener(SocialPostHolder ph) {
        this.owner = ph;
    }

    @Override
    public void onClick(View v) {
        SocialPost post = this.owner.getPost();
        if (post != null) {
            this.owner.openPost(post.id);
        }
    }
}
