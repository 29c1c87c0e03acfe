/*
 * Handles a tap on a ticket row. For a ticket on sale, it opens the order screen when some tickets
 * can still be bought, or shows a message explaining why none can.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.PerformTicket;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.util.UiHelper;

class PerformTicketClickListener implements View.OnClickListener {

    final PerformTicketViewHolder holder;

    PerformTicketClickListener(PerformTicketViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Object tag = holder.bindViews.getTag(R.id.ui_tag);
        if (tag != null && tag instanceof PerformTicket) {
            final PerformTicket ticket = (PerformTicket) tag;
            // Taps on tickets not on sale, or when the session's requireBindPhone returns false,
            // are ignored.
            if (ticket.isStatusSelling() && UserSession.getInstance().requireBindPhone()) {
                if (ticket.getCanBuyCount() > 0) {
                    ActivityRouter.getInstance().openTicketOrder(holder.adapter.context, ticket);
                } else if (ticket.isNoRemainNum()) {
                    UiHelper.showMessageRes(R.string.err_buy_ticket_no_num);
                } else if (ticket.isLimitForUserNum()) {
                    UiHelper.showMessage(holder.adapter.context.getString(
                            R.string.err_buy_ticket_user_max, ticket.limitedUserNum));
                }
            }
        }
    }
}
