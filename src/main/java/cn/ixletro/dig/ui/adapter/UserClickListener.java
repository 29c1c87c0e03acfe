/*
 * Opens the personal page of the comment currently tagged on the row, using its userId. The
 * avatar, name and gender views each get this handler, and nothing happens if no comment is bound.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.CommentV3;
import cn.ixletro.dig.logic.router.ActivityRouter;

class UserClickListener implements View.OnClickListener {
    final CommentViewHolder holder;

    UserClickListener(CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        final CommentV3 item = holder.getBoundComment();
        if (item != null) {
            ActivityRouter.getInstance().openPersonal((Activity) holder.adapter.context, item.userId);
        }
    }
}
