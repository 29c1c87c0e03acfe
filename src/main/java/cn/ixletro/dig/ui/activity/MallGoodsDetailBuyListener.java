package cn.ixletro.dig.ui.activity;

import android.support.v4.app.DialogFragment;
import android.view.View;

class MallGoodsDetailBuyListener implements View.OnClickListener {
    final MallGoodsDetailActivity activity;
    final DialogFragment dialog;

    MallGoodsDetailBuyListener(MallGoodsDetailActivity activity, DialogFragment dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, then the activity's clickListener gets this same clicked
        // view.
        dialog.dismiss();
        activity.clickListener.onClick(v);
    }
}
