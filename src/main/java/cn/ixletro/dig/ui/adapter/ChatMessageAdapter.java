/*
 * List adapter for chat EMMessage rows; every row uses the row_received_message layout and a new
 * MessageViewHolder. The chat id, the chat type and a ReportMenu built from the same context are
 * stored on the adapter at construction.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.easemob.chat.EMMessage;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.wrap_lay.ReportMenu;

public class ChatMessageAdapter extends ListStateAdapter<EMMessage> {
    String chatId;
    int chatType;
    ReportMenu helper;

    public ChatMessageAdapter(Context context, String chatId, int chatType) {
        super(context);
        this.chatId = chatId;
        this.chatType = chatType;
        helper = new ReportMenu(context);
    }

    @Override
    public View createItemView(int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.row_received_message, null);
    }

    @Override
    public ViewHolder<EMMessage> createViewHolder(int viewType) {
        return new MessageViewHolder(this);
    }

}
