/*
 * Click handler for the avatar and info area of a user-management row. It opens the personal page
 * of the user bound to the row and does nothing when no user is bound.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.SocialUser;
import cn.ixletro.dig.logic.router.ActivityRouter;

class ProfileClickListener3 implements View.OnClickListener {
    final SocialUserHolder2 holder;

    ProfileClickListener3(SocialUserHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        final SocialUser user = holder.getBoundUser();
        if (user != null) {
            // In UserManageAdapter the target is always the user's userId.
            String targetUserId = holder.adapter.getTargetUserId(user);
            ActivityRouter.getInstance().openPersonal((Activity) holder.adapter.context, targetUserId);
        }
    }
}
