/*
 * On click, calls ActivityRouter.openNewsCenter with the activity of the owning UserCenterLay;
 * nothing else is checked first.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class CollectClickListener implements View.OnClickListener {
    final UserCenterLay owner;

    CollectClickListener(UserCenterLay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openNewsCenter(this.owner.activity);
    }
}
