/*
 * Wraps a DataListener for an unfollow-theme request, doing the follow path in reverse. Start and
 * failure pass through to a non-null listener. A success with data removes the push tag for the
 * id, broadcasts ATTENTION with type 2 and status false, then forwards onSuccess. Unlike the
 * follow path it records no statistic.
 */
package cn.ixletro.dig.logic.api;

import android.os.Bundle;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.logic.jpush.PushTagManager;
import cn.ixletro.dig.ui.JoyApp;

class DetachAttentionCallback implements DataListener {

    final ThemeService manager;
    final String attentionId;
    final DataListener listener;

    DetachAttentionCallback(ThemeService manager, String attentionId, DataListener listener) {
        this.manager = manager;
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
        // Null data skips everything, the forward included, so the caller hears nothing for that
        // response.
        if (successMsg.data != null) {
            // 取消关注成功
            PushTagManager.removeThemeTag(attentionId);
            // 广播取消关注事件
            Bundle bundle = new Bundle();
            bundle.putString("attention_id", attentionId);
            bundle.putInt("attention_type", 2);
            bundle.putBoolean("attention_status", false);
            JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.ATTENTION", bundle);
            if (listener != null) listener.onSuccess(successMsg);
        }
    }

}
