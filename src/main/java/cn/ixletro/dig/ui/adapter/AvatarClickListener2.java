/*
 * Click handler for the avatar and user-info area of a follow-list row. It reads the SocialUser
 * tagged on the avatar and opens that user's personal page.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.SocialUser;
import cn.ixletro.dig.logic.router.ActivityRouter;

class AvatarClickListener2 implements View.OnClickListener {
    final UserFollowHolder holder;

    AvatarClickListener2(UserFollowHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Object userObj = holder.avatarView.getTag();
        // The tag is set in UserFollowHolder.bindData; a missing tag or one of another type makes
        // the click do nothing.
        if (userObj == null || !(userObj instanceof SocialUser)) {
            return;
        }

        SocialUser item = (SocialUser) userObj;
        // Depending on the adapter's fans flag, this is either userId or attentionUserId.
        String targetUserId = holder.adapter.getTargetUserId(item);
        ActivityRouter.getInstance().openPersonal((Activity) holder.adapter.context, targetUserId);
    }
}
