/*
 * Adapter for the list of ticket buyers. Each row is inflated from item_ticket and bound by a
 * TicketHolder, which also opens the buyer's page on click.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.UserForTicket;

/**
 * 购票用户列表适配器
 */
public class TicketAdapter2 extends ListStateAdapter<UserForTicket> {

    public TicketAdapter2(Context context) {
        super(context);
    }

    /** 创建购票用户视图 */
    @Override
    public View createItemView(int type) {
        return LayoutInflater.from(context).inflate(R.layout.item_ticket, null);
    }

    @Override
    public ViewHolder<UserForTicket> createViewHolder(int type) {
        return new TicketHolder(this);
    }
}
