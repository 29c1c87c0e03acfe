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
        // Every click opens the share page using the owner's activity.
        ActivityRouter.getInstance().openSharePage(this.owner.activity);
    }
}
