/*
 * Passes the AuthUser tagged on the tapped action view to the adapter's select listener.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.AuthUser;

class AuthUserSelectClickListener implements View.OnClickListener {

    final AuthUserViewHolder2 holder;
    final View view;

    AuthUserSelectClickListener(AuthUserViewHolder2 holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // getUser reads the view's plain tag set in bindData; it may be null, and null is passed
        // on as is.
        AuthUser u = holder.getUser(view);
        if(holder.adapter.selectListener != null){
            holder.adapter.selectListener.onUserSelected(u);
        }
    }
}
