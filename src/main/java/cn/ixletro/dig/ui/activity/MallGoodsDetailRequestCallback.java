/*
 * Request listener for a goods-detail action. onStart shows the activity's loading indicator, and
 * onFail or onSuccess hide it again, but only while the activity is not finishing.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class MallGoodsDetailRequestCallback implements DataListener {
    final MallGoodsDetailActivity activity;

    MallGoodsDetailRequestCallback(MallGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading(null);
    }

    @Override
    public void onFail(DataFail data) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            Result.toastMsgByErrorCode(data);
        }
    }

    @Override
    public void onSuccess(DataSuccess data) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            // On success the dialog is shown first, and then the activity is asked to load the
            // goods detail again.
            activity.showSuccessDialog();
            activity.loadGoodsDetail();
        }
    }
}
