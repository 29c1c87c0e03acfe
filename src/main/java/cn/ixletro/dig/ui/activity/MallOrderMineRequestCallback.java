/*
 * Data listener for the own-orders list. onStart clears an empty list before loading, onFail
 * toasts the error and updates the empty/no-more state, and onSuccess hands the rows to the list.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

class MallOrderMineRequestCallback implements DataListener {
    final MallOrderMineActivity activity;

    MallOrderMineRequestCallback(MallOrderMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // clearData runs only when the list is already empty, so rows that are already shown are
        // left in place during a load.
        if (activity.orderList.isEmpty()) {
            activity.orderList.clearData();
        }
    }

    @Override
    public void onFail(DataFail data) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(data);
            activity.orderList.updateEmptyState(data.hasNext, data.noMore);
        }
    }

    @Override
    public void onSuccess(DataSuccess data) {
        if (!activity.isFinishing()) {
            List result = (List) data.data;
            activity.orderList.setData(result, data);
        }
    }
}
