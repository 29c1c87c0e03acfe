package cn.ixletro.dig.ui.activity;

import android.view.View;

class MallGoodsDetailBuyListener implements View.OnClickListener {
    final MallGoodsDetailActivity activity;
    final android.support.v4.a.l dialog;

    MallGoodsDetailBuyListener(MallGoodsDetailActivity activity, android.support.v4.a.l dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // b() runs on the dialog first, then the activity's clickListener gets this same clicked
        // view.
        dialog.b();
        activity.clickListener.onClick(v);
    }
}
