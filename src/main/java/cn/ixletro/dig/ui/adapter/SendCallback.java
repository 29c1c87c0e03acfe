/*
 * Carries one send result back to its row. Success and error both call onSendFinished to redraw,
 * success also records a group chat stat while the Activity is alive, and progress updates are
 * ignored.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

import cn.ixletro.dig.logic.action.StatTracker;

/**
 * 发送信息
 */
class SendCallback implements EMCallBack{

    final MessageViewHolder holder;

    final EMMessage message;

    SendCallback(MessageViewHolder holder, EMMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onError(int arg0, String arg1) {
        holder.onSendFinished(message);
    }

    @Override
    public void onProgress(int arg0, String arg1) {

    }

    @Override
    public void onSuccess() {
        if (holder.adapter.context!=null && !((Activity)holder.adapter.context).isFinishing()){
            StatTracker.recordGroupChat(holder.adapter.context);
        }
        holder.onSendFinished(message);
    }
}
