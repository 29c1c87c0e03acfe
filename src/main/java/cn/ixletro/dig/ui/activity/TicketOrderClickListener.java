/*
 * Submits the ticket order through the activity on each click and keeps no state of its own.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class TicketOrderClickListener implements View.OnClickListener {
    final TicketOrderActivity activity;

    TicketOrderClickListener(TicketOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitOrder();
    }
}
