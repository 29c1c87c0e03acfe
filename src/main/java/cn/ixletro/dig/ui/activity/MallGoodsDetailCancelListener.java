package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * Close action for the goods detail dialog; it only acts on the dialog, never the activity.
 */
class MallGoodsDetailCancelListener implements View.OnClickListener {
    final MallGoodsDetailActivity activity;
    final android.support.v4.a.l dialog;

    MallGoodsDetailCancelListener(MallGoodsDetailActivity activity, android.support.v4.a.l dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.b();
    }
}
