/*
 * Loads a single order into the ticket order page, showing loading when the request starts. A
 * result holding a PerformOrder is stored on the activity, hides the empty view and is displayed.
 * A result of another type, no result, or a failure shows the error view, and a failure also
 * toasts the error. Results that arrive once the page is finishing are ignored.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.PerformOrder;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class TicketOrderDetailCallback implements DataListener {
    final TicketOrderActivity activity;

    TicketOrderDetailCallback(TicketOrderActivity activity) {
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
            if (success.data != null && success.data instanceof PerformOrder) {
                activity.order = (PerformOrder) success.data;
                activity.showEmptyView(false);
                activity.showOrder();
            } else {
                activity.showErrorView();
            }
        }
    }
}
