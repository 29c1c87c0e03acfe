/*
 * Each click opens the exchange dialog through showExchangeDialog.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class MallGoodsNextClickListener implements android.view.View.OnClickListener {

    final MallGoodsDetailActivity activity;

    MallGoodsNextClickListener(MallGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExchangeDialog();
    }
}
