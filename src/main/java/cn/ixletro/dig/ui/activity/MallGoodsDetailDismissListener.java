package cn.ixletro.dig.ui.activity;

import android.support.v4.app.DialogFragment;
import android.view.View;

/**
 * Dismiss action for the same dialog; it behaves exactly like the cancel listener and only
 * dismisses the dialog.
 */
class MallGoodsDetailDismissListener implements View.OnClickListener {
    final MallGoodsDetailActivity activity;
    final DialogFragment dialog;

    MallGoodsDetailDismissListener(MallGoodsDetailActivity activity, DialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
