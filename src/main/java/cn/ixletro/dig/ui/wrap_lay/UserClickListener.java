/*
 * Click handler that opens the personal page for the bound post's user id through ActivityRouter,
 * using the panel's context; nothing happens when no post is bound.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.SocialPostTemplateInterface;
import cn.ixletro.dig.logic.router.ActivityRouter;

class UserClickListener implements View.OnClickListener {
    final SocialPostItemLay panel;

    UserClickListener(SocialPostItemLay panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View arg0) {
        SocialPostTemplateInterface spti = panel.getCurTagData();
        if (spti != null) {
            ActivityRouter.getInstance().openPersonal(panel.context, spti.getPostUserId());
        }
    }
}
