/*
 * Click handler for a goods-detail dialog that only dismisses the held DialogFragment and does not
 * pass the clicked view on to the activity.
 */
package cn.ixletro.dig.ui.activity;

import android.support.v4.app.DialogFragment;
import android.view.View;

class MallGoodsDetailCancelListener implements View.OnClickListener {
    final MallGoodsDetailActivity activity;
    final DialogFragment dialog;

    MallGoodsDetailCancelListener(MallGoodsDetailActivity activity, DialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
