/*
 * Handles taps on a message row's voice area. For the bound message's sender it calls the adapter
 * helper with the voice view and chatId, and it ignores rows without a message or sender.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;

/**
 * 语音区域点击
 */
class AvatarClickListener implements View.OnClickListener {

    final MessageViewHolder holder;

    AvatarClickListener(MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        EMMessage message = holder.getTaggedMessage();
        if (message != null && message.getFrom() != null) {
            holder.adapter.helper.show(holder.voiceView, holder.adapter.chatId, message.getFrom());
        }
    }

}
