/*
 * Manage button handler for a user-management row. It opens the silence or unsilence dialog for
 * the bound user and does nothing when no user is bound.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.SocialUser;

class SilenceClickListener implements View.OnClickListener {
    final SocialUserHolder2 holder;

    SilenceClickListener(SocialUserHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        final SocialUser user = holder.getBoundUser();
        if (user != null) {
            holder.adapter.showManageDialog(user);
        }
    }
}
