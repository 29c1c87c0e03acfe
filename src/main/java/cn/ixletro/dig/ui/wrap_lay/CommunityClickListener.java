/*
 * Click handler that reads the post currently bound to a SocialPostItemLay and passes its unique
 * id to the panel's openLink; a click with no bound post does nothing.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.SocialPostTemplateInterface;

class CommunityClickListener implements View.OnClickListener {
    final SocialPostItemLay panel;

    CommunityClickListener(SocialPostItemLay panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View arg0) {
        // Opens the bound post's detail.
        SocialPostTemplateInterface spti = panel.getCurTagData();
        if (spti != null) {
            panel.openLink(spti.getPostUniqueId());
        }
    }
}
