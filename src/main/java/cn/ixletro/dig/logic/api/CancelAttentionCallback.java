/*
 * Wraps the listener of UserManager.confirmAttention. Start and failure pass straight through, and
 * a success is acted on only when the reply carries data.
 */
package cn.ixletro.dig.logic.api;

import android.os.Bundle;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.JoyApp;

/**
 * Handles the result of unfollowing a user: broadcasts the change as a follow does, with status
 * false, before the listener hears of it.
 */
class CancelAttentionCallback implements DataListener {
    final String attentionId;
    final DataListener listener;

    CancelAttentionCallback(String attentionId, DataListener listener) {
        this.attentionId = attentionId;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if (listener != null) listener.onStart();
    }

    @Override
    public void onFail(DataFail failMsg) {
        if (listener != null) listener.onFail(failMsg);
    }

    @Override
    public void onSuccess(DataSuccess successMsg) {
        // With null data there is no broadcast and no onSuccess, so the caller gets no callback at
        // all for that reply.
        if (successMsg.data != null) {
            // 广播取消关注事件
            Bundle bundle = new Bundle();
            bundle.putString("attention_id", attentionId);
            // Type 1 marks a user, the same value UserManager.attentionUsers uses; category
            // changes use 3.
            bundle.putInt("attention_type", 1);
            bundle.putBoolean("attention_status", false);
            JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.ATTENTION", bundle);
            if (listener != null) listener.onSuccess(successMsg);
        }
    }
}
