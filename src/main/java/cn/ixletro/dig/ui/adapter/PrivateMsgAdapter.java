/*
 * Adapter for the private chat message list. Each row is inflated from the private message layout
 * and gets a new PrivateMsgHolder bound to this adapter.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.MsgPrivate;

/**
 * 私聊适配器
 *
 */
public class PrivateMsgAdapter extends ListStateAdapter<MsgPrivate> {

    /**
     * 构造方法
     * @param context 上下文
     */
    public PrivateMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(int type) {
        return LayoutInflater.from(context)
                .inflate(R.layout._factory_private_msg, null);
    }

    @Override
    public ViewHolder<MsgPrivate> createViewHolder(int type) {
        // The holder uses this adapter's items to compare send times with the previous message.
        return new PrivateMsgHolder(this);
    }

}
