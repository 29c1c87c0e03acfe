/*
 * Opens the personal page of the user stored on the row's tag when the row is tapped, and does
 * nothing if no user has been bound yet.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.AttentionUser;
import cn.ixletro.dig.logic.router.ActivityRouter;

class AttentionUserProfileListener implements View.OnClickListener {
    final AttentionUserHolder holder;

    AttentionUserProfileListener(AttentionUserHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AttentionUser user = holder.getUser();
        if (user != null)
            ActivityRouter.getInstance().openPersonal((Activity) holder.adapter.context,
                    user.userId);
    }
}
