/*
 * Click handler for a comment row's score layout. It ignores the clicked view and the bound
 * comment, and calls ActivityRouter.openLebaRule2 with the adapter's context cast to Activity.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class CommentDetailClickListener implements View.OnClickListener {
    final CommentViewHolder holder;

    CommentDetailClickListener(CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openLebaRule2((Activity) holder.adapter.context);
    }
}
