/*
 * Follows the user stored in the attention button's plain tag. The tag is read from the holder's
 * button rather than from the clicked view, and untagged buttons do nothing.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.AuthUser;

/**
 * 关注用户
 */
class NicknameClickListener implements View.OnClickListener {

    final AuthUserViewHolder holder;

    NicknameClickListener(AuthUserViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AuthUser user = holder.getUserTag(holder.attentionButton);
        if (user!=null){
            holder.adapter.followUser(user);
        }
    }

}
