/*
 * Click handler that hands the panel's current post, along with its moreFrame and moreIcon views,
 * to shareTo; it makes no null check on the post itself.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.SocialPostTemplateInterface;

class DetailClickListener implements View.OnClickListener {
    final SocialPostItemLay panel;

    DetailClickListener(SocialPostItemLay panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View arg0) {
        SocialPostTemplateInterface spti = panel.getCurTagData();
        panel.shareTo(spti, panel.moreFrame, panel.moreIcon);

    }
}
