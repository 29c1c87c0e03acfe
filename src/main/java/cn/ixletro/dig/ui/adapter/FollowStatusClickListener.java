/*
 * Follow button handler for a following or fans row. It reads the tagged SocialUser, decides
 * between follow and unfollow, and passes the request to the adapter.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.SocialUser;

class FollowStatusClickListener implements View.OnClickListener {
    final UserFollowHolder holder;

    FollowStatusClickListener(UserFollowHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Object followObj = holder.followView.getTag();
        if (followObj == null || !(followObj instanceof SocialUser)) {
            return;
        }

        SocialUser user = (SocialUser) followObj;
        // The default choice is the opposite of the user's current follow flag.
        boolean toFollow = !user.isBeFollowed();
        // 如果是自己用户列表，那么应该显示为取消关注
        if (holder.adapter.isCurrentUserSelf()) {
            // This overrides the flag whatever isBeFollowed says, matching how UserFollowHolder
            // draws these rows as followed.
            toFollow = false;
        }

        holder.adapter.requestFollow(user, toFollow);
    }
}
