/*
 * Lists MsgGroupPrivate items in rows inflated from list_item_msg_group, each row bound by a
 * MsgGroupHolder made for this adapter.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.MsgGroupPrivate;

public class MsgGroupPrivateAdapter extends ListStateAdapter<MsgGroupPrivate> {

    public MsgGroupPrivateAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder<MsgGroupPrivate> createViewHolder(int itemType) {
        return new MsgGroupHolder(this);
    }

    @Override
    public View createItemView(int itemType) {
        // Inflated with no parent, so the layout root's own layout parameters are not applied
        // here.
        return LayoutInflater.from(context).inflate(R.layout.list_item_msg_group, null);
    }

}
