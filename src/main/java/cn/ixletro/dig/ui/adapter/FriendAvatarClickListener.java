/*
 * Sends a follow request for the row's SocialUser through its adapter; rows without a bound user
 * are ignored.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.SocialUser;

class FriendAvatarClickListener implements View.OnClickListener {

    final FriendViewHolder holder;

    FriendAvatarClickListener(FriendViewHolder h) {
        this.holder = h;
    }

    @Override
    public void onClick(View v) {
        SocialUser user = holder.getUser();
        if(null != user) {
            holder.adapter.follow(user);
        }
    }
}
