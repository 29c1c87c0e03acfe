/*
 * Click handler that passes the post bound to a SocialPostItemLay to agreePost, ignoring clicks
 * when no post is bound.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.SocialPostTemplateInterface;

class TagSelectClickListener implements View.OnClickListener {
    final SocialPostItemLay panel;

    TagSelectClickListener(SocialPostItemLay panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View arg0) {
        SocialPostTemplateInterface spti = panel.getCurTagData();
        if (spti != null) {
            panel.agreePost(spti);
        }
    }
}
