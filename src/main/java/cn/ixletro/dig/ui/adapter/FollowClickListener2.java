/*
 * Follow button handler for a user-management row. It asks the adapter to flip the bound user's
 * follow state.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.SocialUser;

class FollowClickListener2 implements View.OnClickListener {
    final SocialUserHolder2 holder;

    FollowClickListener2(SocialUserHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        final SocialUser user = holder.getBoundUser();
        if (user != null) {
            boolean followed = user.isBeFollowed();
            // Requests the opposite of the current flag; for example, a followed user gets an
            // unfollow request.
            holder.adapter.requestFollowChange(user, !followed);
        }
    }
}
