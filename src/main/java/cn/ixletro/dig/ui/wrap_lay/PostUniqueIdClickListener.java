/*
 * Click handler that passes the unique id of the post bound to a SocialPostItemLay to openLink;
 * clicks with no bound post are ignored.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.SocialPostTemplateInterface;

class PostUniqueIdClickListener implements View.OnClickListener {
    final SocialPostItemLay panel;

    PostUniqueIdClickListener(SocialPostItemLay panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View arg0) {
        SocialPostTemplateInterface spti = panel.getCurTagData();
        if (spti != null) {
            panel.openLink(spti.getPostUniqueId());
        }
    }
}
