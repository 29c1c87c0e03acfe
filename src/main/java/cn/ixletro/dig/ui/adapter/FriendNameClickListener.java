/*
 * Calls ActivityRouter's openLebaRule2 with the adapter's context cast to Activity; the row's user
 * is not read.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class FriendNameClickListener implements View.OnClickListener {

    final FriendViewHolder holder;

    FriendNameClickListener(FriendViewHolder h) {
        this.holder = h;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openLebaRule2((Activity) holder.adapter.context);

    }
}
