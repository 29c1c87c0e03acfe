package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class ShareClickListener2 implements View.OnClickListener {
    final UserCenterLay owner;

    ShareClickListener2(UserCenterLay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Every click opens the own collection using the owner's activity.
        ActivityRouter.getInstance().openMyCollect(this.owner.activity);
    }
}
