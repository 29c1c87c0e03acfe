/*
 * Handles taps on a whole user row: in batch mode it toggles the row's selection as the follow
 * area does, otherwise it opens the bound user's personal page.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.AttentionUser;
import cn.ixletro.dig.logic.router.ActivityRouter;

class AttentionUserProfileClickListener implements View.OnClickListener {
    final AttentionUserViewHolder2 holder;

    AttentionUserProfileClickListener(AttentionUserViewHolder2 vh) {
        holder = vh;
    }

    @Override
    public void onClick(View view) {
        AttentionUser user = holder.getBoundUser();
        if (holder.adapter.batchMode) { // 批量
            holder.toggleBatchChoice(user);
            return;
        }

        // A row bound to nothing yields a null user and the tap is ignored.
        if (user != null) {
            ActivityRouter.getInstance().openPersonal((Activity) holder.adapter.context, user.userId);
        }
    }
}
