/*
 * Supplies followed-theme rows from attention_socialtheme_item and SocialThemeAttentionViewHolder,
 * and owns one ThemeSelectPopup, made in the constructor, that each row's SocialThemeClickListener
 * shows for the tapped theme.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialThemeAttention;
import cn.ixletro.dig.ui.wrap_lay.ThemeSelectPopup;

public class SocialThemeAttentionAdapter extends ListStateAdapter<SocialThemeAttention> {
    /**
     * Shared by all rows, with one instance per adapter.
     */
    ThemeSelectPopup thumbnailHelper;

    public SocialThemeAttentionAdapter(Context context) {
        super(context);
        thumbnailHelper = new ThemeSelectPopup(context);
    }

    @Override
    public View createItemView(int position) {
        return LayoutInflater.from(context).inflate(R.layout.attention_socialtheme_item, null);
    }

    @Override
    public ViewHolder<SocialThemeAttention> createViewHolder(int position) {
        return new SocialThemeAttentionViewHolder(this);
    }
}
