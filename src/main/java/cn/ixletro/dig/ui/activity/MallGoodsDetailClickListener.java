/*
 * Each click starts the exchange of the shown goods through the activity's exchangeGoods.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class MallGoodsDetailClickListener implements android.view.View.OnClickListener {

    final MallGoodsDetailActivity activity;

    MallGoodsDetailClickListener(MallGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exchangeGoods();
    }
}
