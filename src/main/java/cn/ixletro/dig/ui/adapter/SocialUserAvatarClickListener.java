/*
 * Handles taps on a user row's request text by reading the SocialUser tagged on that text and
 * passing it to the adapter's sendRequest, which ignores null.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.SocialUser;

class SocialUserAvatarClickListener implements View.OnClickListener {
    final SocialUserViewHolder holder;

    SocialUserAvatarClickListener(SocialUserViewHolder vh) {
        holder = vh;
    }

    @Override
    public void onClick(View view) {
        SocialUser data = holder.getUserFromTag(holder.actionText);
        holder.adapter.sendRequest(data);
    }
}
