/*
 * Click handler that opens the theme detail for the bound post through ActivityRouter, but only
 * when a post is bound and its theme id is neither null nor empty.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.text.TextUtils;
import android.view.View;

import cn.ixletro.dig.data.model.SocialPostTemplateInterface;
import cn.ixletro.dig.logic.router.ActivityRouter;

class ThemeClickListener4 implements View.OnClickListener {
    final SocialPostItemLay panel;

    ThemeClickListener4(SocialPostItemLay panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View arg0) {
        SocialPostTemplateInterface spti = panel.getCurTagData();
        if (spti != null && !TextUtils.isEmpty(spti.getPostThemeId())) {
            ActivityRouter.getInstance().openThemeDetail(panel.context, spti.getPostThemeId());
        }
    }
}
