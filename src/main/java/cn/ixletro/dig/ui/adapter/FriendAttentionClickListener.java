/*
 * Opens the personal page of the SocialUser bound to the row, keyed by its attentionUserId.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.SocialUser;
import cn.ixletro.dig.logic.router.ActivityRouter;

class FriendAttentionClickListener implements View.OnClickListener {

    final FriendViewHolder holder;

    FriendAttentionClickListener(FriendViewHolder h) {
        this.holder = h;
    }

    @Override
    public void onClick(View v) {
        SocialUser u = holder.getUser();
        // A row bound with no item ignores the tap.
        if(u == null) return;
        String authId = u.attentionUserId;
        ActivityRouter.getInstance().openPersonal((Activity) holder.adapter.context, authId);

    }
}
