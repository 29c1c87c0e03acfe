/*
 * Handles taps on a user row's follow area: in batch mode it toggles the row's selection,
 * otherwise it asks the adapter to flip the follow state, so a followed user is sent follow=false.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.AttentionUser;

class AttentionUserFollowClickListener implements View.OnClickListener {
    final AttentionUserViewHolder2 holder;

    AttentionUserFollowClickListener(AttentionUserViewHolder2 vh) {
        holder = vh;
    }

    @Override
    public void onClick(View view) {
        // 批量
        if (holder.adapter.batchMode) {
            AttentionUser user = holder.getBoundUser();
            holder.toggleBatchChoice(user);
        }
        else { // 非批量
            AttentionUser data = holder.getBoundUser();
            if (data != null) {
                boolean follow = !data.isBeFollowed();
                holder.adapter.setFollow(data, follow);
            }
        }
    }
}
