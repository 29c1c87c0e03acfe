/*
 * On click, calls ActivityRouter.openAttentThemePostList with the activity of the owning
 * UserCenterLay; nothing else is checked first.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class FollowClickListener implements View.OnClickListener {
    final UserCenterLay owner;

    FollowClickListener(UserCenterLay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openAttentThemePostList(this.owner.activity);
    }
}
