/*
 * Click handler for SocialPostItemView that reads the post stored under tag_object on the
 * container and opens its detail; clicks that arrive before bind has set a tag are ignored.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialPostTemplateInterface;

class ItemClickListener implements View.OnClickListener {
    final SocialPostItemView view;

    ItemClickListener(SocialPostItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Object oj = view.container.getTag(R.id.tag_object);
        if (oj == null) {
            return;
        }
        SocialPostTemplateInterface spti = (SocialPostTemplateInterface) oj;
        if (spti != null) {
            view.openPost(spti.getPostUniqueId());
        }
    }
}
