/*
 * List adapter for FlowerUser ranking rows: every row is inflated from light_item_user and gets a
 * new FlowerUserHolder, which uses this adapter's context, resources and item count.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.FlowerUser;

public class FlowerUserAdapter extends ListStateAdapter<FlowerUser> {

    public FlowerUserAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.light_item_user, null);
    }

    @Override
    public ViewHolder<FlowerUser> createViewHolder(int viewType) {
        return new FlowerUserHolder(this);
    }
}
