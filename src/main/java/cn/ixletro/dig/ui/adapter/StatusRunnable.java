/*
 * Runs on the UI thread after a send finishes. A failed message triggers the chat error toast, and
 * the list is always redrawn so the row picks up the new status.
 */
package cn.ixletro.dig.ui.adapter;

import com.easemob.chat.EMMessage;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;

/**
 * 通知
 */
class StatusRunnable implements Runnable {

    final MessageViewHolder holder;
    final EMMessage message;

    StatusRunnable(MessageViewHolder holder, EMMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void run() {
        if (message.status == EMMessage.Status.FAIL) {
            UiHelper.showMessageRes(R.string.chat_message_error);
        }
        holder.adapter.notifyDataSetChanged();
    }
}
