/*
 * Supplies the ticket list: each row is inflated from the perform_ticket layout and bound by a
 * PerformTicketViewHolder that is given this adapter.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.PerformTicket;

public class TicketAdapter extends ListStateAdapter<PerformTicket> {

    public TicketAdapter( Context context) {
        super(context);
    }

    @Override
    public View createItemView(int i) {
        return LayoutInflater.from(context).inflate(R.layout.perform_ticket, null);
    }

    @Override
    public ViewHolder<PerformTicket> createViewHolder(int i) {
        return new PerformTicketViewHolder(this);
    }
}
