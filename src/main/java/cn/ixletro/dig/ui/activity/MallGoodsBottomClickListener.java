/*
 * Each click reloads the goods detail through the activity's loadGoodsDetail.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class MallGoodsBottomClickListener implements android.view.View.OnClickListener {

    final MallGoodsDetailActivity activity;

    MallGoodsBottomClickListener(MallGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadGoodsDetail();
    }
}
