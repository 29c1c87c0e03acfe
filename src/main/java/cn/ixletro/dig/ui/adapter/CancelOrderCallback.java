/*
 * Cancels one order when the confirm dialog is accepted; toggle and cancel are no-ops.
 */
package cn.ixletro.dig.ui.adapter;

import cn.ixletro.dig.util.StateCallback;

class CancelOrderCallback implements StateCallback {
    final PerformOrderAdapter adapter;
    final String orderId;

    CancelOrderCallback(PerformOrderAdapter adapter, String orderId) {
        this.adapter = adapter;
        this.orderId = orderId;
    }

    @Override
    public void onConfirm() {
        // logic is created lazily, so ensureLogic must run before it is used.
        adapter.ensureLogic();
        adapter.logic.cancelOrder(orderId, 1, adapter.callback);
    }

    @Override
    public void onToggle(boolean isChecked) {
    }

    @Override
    public void onCancel() {
    }
}
