package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.StarTrends;

/**
 * Places a star was seen at: cover, title, place and time of each trend.
 */
public class StarLocationAdapter extends ListStateAdapter<StarTrends> {
    public StarLocationAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(int type) {
        return LayoutInflater.from(context).inflate(R.layout.item_star_location, null);
    }

    @Override
    public ViewHolder<StarTrends> createViewHolder(int type) {
        return new StarLocationHolder(this);
    }
}
