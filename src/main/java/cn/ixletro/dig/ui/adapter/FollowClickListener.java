/*
 * Click handler for a row's follow area. It reads the SocialUser bound to the row and asks the
 * owning adapter to set the opposite of its current followed state.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.SocialUser;

class FollowClickListener implements View.OnClickListener {
    final SocialUserHolder holder;

    FollowClickListener(SocialUserHolder h) {
        holder = h;
    }

    @Override
    public void onClick(View view) {
        final SocialUser data = holder.getSocialUser();
        if (data != null) {
            final boolean followed = !data.isBeFollowed();
            holder.owner.followUser(data, followed);
        }
    }
}
