package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class PraiseClickListener implements View.OnClickListener {
    final UserCenterLay owner;

    PraiseClickListener(UserCenterLay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Every click opens the register page using the owner's activity.
        ActivityRouter.getInstance().openRegister(this.owner.activity);
    }
}
