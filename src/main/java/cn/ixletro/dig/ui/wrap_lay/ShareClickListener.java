/*
 * Click handler that opens the share screen through ActivityRouter, using the bound post's share
 * parameters and the panel's context; it does nothing when no post is bound.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.SocialPostTemplateInterface;
import cn.ixletro.dig.logic.router.ActivityRouter;

class ShareClickListener implements View.OnClickListener {
    final SocialPostItemLay panel;

    ShareClickListener(SocialPostItemLay panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View arg0) {
        SocialPostTemplateInterface spti = panel.getCurTagData();
        if (spti != null) {
            ActivityRouter.getInstance().openShare(panel.context, spti.getParamForShare());
        }
    }
}
