/*
 * On click, calls ActivityRouter.openMyFriendList with the activity of the owning UserCenterLay;
 * nothing else is checked first.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class BlockClickListener implements View.OnClickListener {
    final UserCenterLay owner;

    BlockClickListener(UserCenterLay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openMyFriendList(this.owner.activity);
    }
}
