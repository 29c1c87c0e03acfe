/*
 * Click handler that passes the post bound to a SocialPostItemLay to sharePost, ignoring clicks
 * when no post is bound.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.SocialPostTemplateInterface;

class SecondActionClickListener implements View.OnClickListener {
    final SocialPostItemLay panel;

    SecondActionClickListener(SocialPostItemLay panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View arg0) {
        SocialPostTemplateInterface spti = panel.getCurTagData();
        if (spti != null) {
            panel.sharePost(spti);
        }
    }
}
