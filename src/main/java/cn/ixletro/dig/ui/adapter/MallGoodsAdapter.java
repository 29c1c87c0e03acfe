/*
 * List adapter for mall goods. Each row inflates mall_goods_item with no parent and gets a
 * MallGoodsViewHolder bound to this adapter. viewType is ignored, so all rows share one layout.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.MallGoods;

public class MallGoodsAdapter extends ListStateAdapter<MallGoods> {

    public MallGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.mall_goods_item, null);
    }

    @Override
    public ViewHolder<MallGoods> createViewHolder(int viewType) {
        return new MallGoodsViewHolder(this);
    }

}
