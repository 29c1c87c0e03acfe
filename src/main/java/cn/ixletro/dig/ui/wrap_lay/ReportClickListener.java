package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class ReportClickListener implements View.OnClickListener {
    final UserCenterLay owner;

    ReportClickListener(UserCenterLay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Every click opens the own theme list using the owner's activity.
        ActivityRouter.getInstance().openMyThemeList(this.owner.activity);
    }
}
