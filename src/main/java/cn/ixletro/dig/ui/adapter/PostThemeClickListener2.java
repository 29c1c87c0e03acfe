/*
 * Handles a click on a post's theme label. It opens the theme detail only when a post is bound and
 * its themeId is non-empty. The adapter context must be an Activity.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.logic.router.ActivityRouter;

class PostThemeClickListener2 implements View.OnClickListener {
    final SocialPostHolder owner;

    PostThemeClickListener2(SocialPostHolder ph) {
        this.owner = ph;
    }

    @Override
    public void onClick(View v) {
        SocialPost post = this.owner.getPost();
        if (post != null && !TextUtils.isEmpty(post.themeId)) {
            ActivityRouter.getInstance().openThemeDetail((Activity) this.owner.owner.context, post.themeId);
        }
    }
}
