/*
 * Search-result post list with a single row kind. Every row is inflated from the same layout and
 * bound by a SocialPostHolder.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.R;

public class SocialPostAdapter2 extends ListStateAdapter<SocialPost> {
    public SocialPostAdapter2(Context context) {
        super(context);
    }

    @Override
    public View createItemView(int viewType) {
        return LayoutInflater.from(this.context).inflate(R.layout.item_list_search_post, null);
    }

    @Override
    public ViewHolder<SocialPost> createViewHolder(int viewType) {
        return new SocialPostHolder(this);
    }
}
