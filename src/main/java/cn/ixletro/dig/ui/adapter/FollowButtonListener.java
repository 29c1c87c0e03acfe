/*
 * Follows the user currently bound to the attention row when its menu area is clicked, and ignores
 * clicks before any user is bound.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.AttentionUser;

class FollowButtonListener implements View.OnClickListener {
    final AttentionUserHolder holder;

    FollowButtonListener(AttentionUserHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AttentionUser user = holder.getUser();
        if (user != null)
            holder.follow(user);
    }
}
