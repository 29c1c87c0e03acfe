/*
 * Opens the ticket order screen for the bound order on a click, passing along the adapter's
 * status.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.PerformOrder;
import cn.ixletro.dig.logic.router.ActivityRouter;

class PerformOrderActionClickListener implements View.OnClickListener {
    final PerformOrderHolder holder;

    PerformOrderActionClickListener(PerformOrderHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        PerformOrder order = holder.getOrder();
        if (order != null) {
            // Statuses that PerformOrder.isStatusInvalid rejects make the click do nothing, as
            // does a row with no bound order.
            if (!PerformOrder.isStatusInvalid(holder.owner.status)) {
                ActivityRouter.getInstance().openTicketOrderByUi(
                        holder.owner.context, order.orderId, holder.owner.status);
            }
        }
    }
}
