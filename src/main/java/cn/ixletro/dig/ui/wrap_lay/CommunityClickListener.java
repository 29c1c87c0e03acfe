package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class CommunityClickListener implements View.OnClickListener {
    final SocialPostItemLay panel;

    CommunityClickListener(SocialPostItemLay panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View arg0) {
        // Ignores the current post; every click opens the same rules screen.
        ActivityRouter.getInstance().openLebaRule2(panel.context);
    }
}
