/*
 * On click, calls ActivityRouter.openAttentUserPostList with the activity of the owning
 * UserCenterLay; nothing else is checked first.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class CommentClickListener implements View.OnClickListener {
    final UserCenterLay owner;

    CommentClickListener(UserCenterLay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openAttentUserPostList(this.owner.activity);
    }
}
