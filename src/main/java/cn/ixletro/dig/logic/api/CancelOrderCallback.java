/*
 * Forwards a cancel request's start, failure and success to an optional listener, and after a
 * success broadcasts the cancelled order id via PerformOrderApi.cancelTicketOrder.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class CancelOrderCallback implements DataListener {
    final DataListener listener;
    final String orderId;

    CancelOrderCallback(DataListener listener, String orderId) {
        this.listener = listener;
        this.orderId = orderId;
    }

    @Override
    public void onStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onFail(DataFail dataFail) {
        if (listener != null) {
            listener.onFail(dataFail);
        }
    }

    @Override
    public void onSuccess(DataSuccess result) {
        if (listener != null) {
            listener.onSuccess(result);
        }

        // Runs after the listener and only on success, so a failed cancel never triggers the
        // broadcast.
        PerformOrderApi.cancelTicketOrder(this.orderId);
    }
}
