/*
 * Wraps a DataListener for a follow-theme request. Start and failure pass straight to the wrapped
 * listener when it is non-null. A success that carries data adds a push tag for the followed id,
 * broadcasts the ATTENTION action with status true, and records a follow statistic while the
 * activity is alive. Only then does it forward onSuccess.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;
import android.os.Bundle;

import cn.ixletro.dig.logic.action.StatTracker;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.logic.jpush.PushTagManager;
import cn.ixletro.dig.ui.JoyApp;

class AttentionAddCallback implements DataListener {
    final ThemeService manager;
    final String attentionId;
    final Activity activity;
    final DataListener listener;

    AttentionAddCallback(ThemeService manager, String attentionId, Activity activity, DataListener listener) {
        this.manager = manager;
        this.attentionId = attentionId;
        this.activity = activity;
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
        // When data is null the whole branch is skipped. The wrapped listener then gets neither
        // onSuccess nor onFail for this response.
        if (successMsg.data != null) {
            // 添加关注成功
            PushTagManager.addThemeTag(attentionId);
            // 广播关注事件
            Bundle bundle = new Bundle();
            bundle.putString("attention_id", attentionId);
            // Type 2 with status true pairs with DetachAttentionCallback, which broadcasts the
            // same type with status false.
            bundle.putInt("attention_type", 2);
            bundle.putBoolean("attention_status", true);
            JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.ATTENTION", bundle);
            if (activity != null && !activity.isFinishing()) {
                StatTracker.recordAttentionTheme(activity);
            }
            if (listener != null) listener.onSuccess(successMsg);
        }
    }
}
