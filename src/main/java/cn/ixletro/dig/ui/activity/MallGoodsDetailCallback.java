/*
 * Loads a goods item's detail into the activity. The loading and error views appear only while no
 * goods is held yet.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.MallGoods;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class MallGoodsDetailCallback implements DataListener {

    final MallGoodsDetailActivity activity;

    MallGoodsDetailCallback(MallGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // When goods is already shown, a reload keeps the old detail on screen: no loading view
        // appears here, and a failure gives no toast or error view.
        if (activity.goods == null) {
            activity.showLoadingView();
        }
    }

    @Override
    public void onFail(DataFail msg) {
        if (!activity.isFinishing()) {
            if (activity.goods == null) {
                Result.toastMsgByErrorCode(msg);
                activity.showErrorView();
            }
        }
    }

    @Override
    public void onSuccess(DataSuccess data) {
        if (!activity.isFinishing()) {
            // Null data replaces any shown goods and shows the empty view. refreshDetail still runs.
            activity.goods = (MallGoods) data.data;
            activity.showEmptyView(activity.goods == null);
            // refreshDetail runs after goods is replaced, so it always sees the new value.
            activity.refreshDetail();
        }
    }
}
