/*
 * Click handler for a row's clickable area. It opens the personal page for the SocialUser bound to
 * the row, using that user's id, and does nothing if no user has been bound yet.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.SocialUser;
import cn.ixletro.dig.logic.router.ActivityRouter;

class ProfileClickListener implements View.OnClickListener {
    final SocialUserHolder holder;

    ProfileClickListener(SocialUserHolder h) {
        holder = h;
    }

    @Override
    public void onClick(View view) {
        final SocialUser data = holder.getSocialUser();
        if (data != null) {
            ActivityRouter.getInstance().openPersonal((Activity) holder.owner.context, data.userId);
        }
    }
}
