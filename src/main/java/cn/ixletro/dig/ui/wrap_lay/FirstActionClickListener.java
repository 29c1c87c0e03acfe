/*
 * Click handler that toggles the collected state of the post bound to a SocialPostItemLay through
 * toggleCollect, and skips the call when no post is bound.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.SocialPostTemplateInterface;

class FirstActionClickListener implements View.OnClickListener {
    final SocialPostItemLay panel;

    FirstActionClickListener(SocialPostItemLay panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View arg0) {
        SocialPostTemplateInterface spti = panel.getCurTagData();
        if (spti != null) {
            panel.toggleCollect(spti);
        }
    }
}
