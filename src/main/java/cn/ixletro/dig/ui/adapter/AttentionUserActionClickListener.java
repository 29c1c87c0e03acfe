/*
 * Handles taps on a user row's level label by opening the Leba rule page with the adapter's
 * context cast to Activity; the tapped view itself is not read.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class AttentionUserActionClickListener implements View.OnClickListener {
    final AttentionUserViewHolder2 holder;

    AttentionUserActionClickListener(AttentionUserViewHolder2 vh) {
        holder = vh;
    }

    @Override
    public void onClick(View view) {
        ActivityRouter.getInstance().openLebaRule2((Activity) holder.adapter.context);
    }
}
