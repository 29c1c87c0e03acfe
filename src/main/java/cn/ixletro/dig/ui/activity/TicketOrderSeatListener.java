/*
 * Adapts the ticket order page to the Selectable interface. It never reports itself as selected,
 * and it reports the order's end date as its index, or 0 when there is no order. Clearing the
 * selection shows a message and closes the page.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.wrap_lay.Selectable;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.R;

class TicketOrderSeatListener implements Selectable {
    final TicketOrderActivity activity;

    TicketOrderSeatListener(TicketOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public int getIndex() {
        return activity.order != null ? activity.order.endDate : 0;
    }

    @Override
    public void clearSelection() {
        UiHelper.showMessageRes(R.string.ticket_order_seat_cleared);
        activity.finish();
    }
}
