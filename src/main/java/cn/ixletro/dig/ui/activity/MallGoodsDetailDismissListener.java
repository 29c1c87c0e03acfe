package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * Dismiss action for the same dialog; it behaves exactly like the cancel listener and only calls
 * b().
 */
class MallGoodsDetailDismissListener implements View.OnClickListener {
    final MallGoodsDetailActivity activity;
    final android.support.v4.a.l dialog;

    MallGoodsDetailDismissListener(MallGoodsDetailActivity activity, android.support.v4.a.l dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.b();
    }
}
