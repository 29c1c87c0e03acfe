/*
 * Asks the activity to load the order on each click and keeps no state of its own.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class TicketOrderSubmitClickListener implements View.OnClickListener {
    final TicketOrderActivity activity;

    TicketOrderSubmitClickListener(TicketOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadOrder();
    }
}
