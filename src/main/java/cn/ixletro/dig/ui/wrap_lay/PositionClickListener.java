/*
 * Click handler fixed to one image index when it is created; a click passes the panel's current
 * post and that index to previewImages, with no null check on the post.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.SocialPostTemplateInterface;

class PositionClickListener implements View.OnClickListener {
    final SocialPostItemLay panel;

    final int position;

    PositionClickListener(SocialPostItemLay panel, int position) {
        this.panel = panel;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SocialPostTemplateInterface spti = panel.getCurTagData();
        panel.previewImages(spti, position);
    }
}
