/*
 * Row click handler that reads the MallGoods stored on the holder's root view and opens its detail
 * page by gId. A missing tag, or a tag that is not a MallGoods, makes the click do nothing.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.MallGoods;
import cn.ixletro.dig.logic.router.ActivityRouter;

class MallGoodsClickListener implements View.OnClickListener {
    final MallGoodsViewHolder holder;

    MallGoodsClickListener(MallGoodsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        final Object tag = holder.rootView.getTag(R.id.tag_data);
        if (tag == null || !(tag instanceof MallGoods)) return;
        final MallGoods item = (MallGoods) tag;
        ActivityRouter.getInstance().openGoodsDetail(holder.adapter.context, item.gId);
    }
}
