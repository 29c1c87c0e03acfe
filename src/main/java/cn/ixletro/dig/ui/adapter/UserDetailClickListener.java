/*
 * Passes the user tagged on the holder's detail button to the adapter's deleteUser; with no user
 * tagged, nothing happens.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.AuthUser;

class UserDetailClickListener implements View.OnClickListener {
    final AuthUserHolder holder;

    UserDetailClickListener(AuthUserHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AuthUser user = holder.getUser(holder.detailButton);
        if (user != null) {
            holder.adapter.deleteUser(user);
        }
    }
}
