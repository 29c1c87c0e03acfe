/*
 * List adapter for mall orders. It adds a fixed footer view in its constructor, and every row uses
 * mall_order_item with a MallOrderViewHolder.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.MallOrder;

public class MallOrderAdapter extends ListStateAdapter<MallOrder> {

    public MallOrderAdapter(Context context) {
        super(context);
        View emptyView = LayoutInflater.from(this.context).inflate(R.layout.choice_check_item_foot, null);
        emptyView.setOnClickListener(new EmptyClickListener(this));
        View lay = emptyView.findViewById(R.id.lay);
        // The footer is given list-row layout params that fill the list width. Its inner lay gets
        // four space_3 units of top and bottom padding; for example, an 8px space_3 gives 32px on
        // each side.
        emptyView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        int pad = resources.getDimensionPixelSize(R.dimen.space_3) * 4;
        lay.setPadding(0, pad, 0, pad);
        setFootView(emptyView);
    }

    @Override
    public View createItemView(int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.mall_order_item, null);
    }

    @Override
    public ViewHolder<MallOrder> createViewHolder(int viewType) {
        return new MallOrderViewHolder(this);
    }
}
