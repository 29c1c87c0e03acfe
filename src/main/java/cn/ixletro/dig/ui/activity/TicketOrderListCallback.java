/*
 * Fills the ticket order page's pay contacts layout from a list request, showing loading when the
 * request starts. Non-null data is handed to the layout without a type check and hides the empty
 * view, while null data shows the error view. Failures toast the error and show the error view,
 * and nothing happens once the page is finishing.
 */
package cn.ixletro.dig.ui.activity;

import java.util.List;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class TicketOrderListCallback implements DataListener {
    final TicketOrderActivity activity;

    TicketOrderListCallback(TicketOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoadingView();
    }

    @Override
    public void onFail(DataFail fail) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(fail);
            activity.showErrorView();
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            if (success.data != null) {
                activity.payContactsLay.setData((List) success.data);
                activity.showEmptyView(false);
            } else {
                activity.showErrorView();
            }
        }
    }
}
