/*
 * Reads the theme bound to the tapped row and shows the adapter's shared ThemeSelectPopup anchored
 * at that row with the theme's id and name; an untagged row does nothing.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialThemeAttention;

class SocialThemeClickListener implements View.OnClickListener {
    final SocialThemeAttentionViewHolder holder;

    SocialThemeClickListener(SocialThemeAttentionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Object object = holder.itemView.getTag(R.id.tag_1);
        if (object != null && object instanceof SocialThemeAttention) {
            SocialThemeAttention item = (SocialThemeAttention) object;
            // The adapter's context must be an Activity for this cast.
            holder.adapter.thumbnailHelper.show((Activity) holder.adapter.context, holder.itemView, item.themeId, item.themeName);
        }
    }
}
