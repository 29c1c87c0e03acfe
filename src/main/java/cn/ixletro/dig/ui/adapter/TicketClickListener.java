/*
 * Click handler for a ticket row. It opens the personal page of the buyer stored under tag_object
 * on the holder's root view.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.UserForTicket;
import cn.ixletro.dig.logic.router.ActivityRouter;

class TicketClickListener implements View.OnClickListener {
    final TicketHolder holder;

    TicketClickListener(TicketHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The listener is attached to the same view, so this reads the tag set by
        // TicketHolder.bindData. A missing tag or one of another type does nothing.
        Object object = holder.rootView.getTag(R.id.tag_object);
        if (object == null || !(object instanceof UserForTicket)) {
            return;
        }

        UserForTicket ticket = (UserForTicket) object;
        // Navigation uses the buyer's userId from the ticket.
        ActivityRouter.getInstance().openPersonal(holder.adapter.context, ticket.userId);
    }
}
