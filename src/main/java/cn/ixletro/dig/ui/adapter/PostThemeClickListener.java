/*
 * Opens the theme detail page for the themeId of the row's post when its theme link text is
 * tapped.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.logic.router.ActivityRouter;

class PostThemeClickListener implements View.OnClickListener {

    final PostViewHolder holder;

    PostThemeClickListener(PostViewHolder h) {
        this.holder = h;
    }

    @Override
    public void onClick(View v) {
        SocialPost m = holder.getPost();
        // Nothing happens when the row has no bound post.
        if(null != m) {
            ActivityRouter.getInstance().openThemeDetail((Activity)holder.adapter.context, m.themeId);
        }
    }
}
