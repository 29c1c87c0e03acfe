/*
 * Wraps a DataListener for sending a flower to a theme. Start and failure pass through to a
 * non-null listener. On success it broadcasts the theme id under the SEND_FLOWER action, records a
 * statistic while the activity is usable, and then forwards onSuccess. Unlike the attention
 * callbacks it does not look at the response data first.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;
import android.os.Bundle;

import cn.ixletro.dig.logic.action.StatTracker;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.JoyApp;

class SendFlowerCallback implements DataListener {
    final ThemeService manager;
    final String themeId;
    final Activity activity;
    final DataListener listener;

    SendFlowerCallback(ThemeService manager, String themeId, Activity activity, DataListener listener) {
        this.manager = manager;
        this.themeId = themeId;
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
        // 广播赠送鲜花事件
        Bundle bundle = new Bundle();
        bundle.putString("send_flower_theme_id", themeId);
        JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.SEND_FLOWER", bundle);
        // When the activity is null or finishing, the statistic is skipped but the listener is
        // still notified.
        if (activity != null && !activity.isFinishing()) {
            StatTracker.recordSendFlower(activity);
        }
        if (listener != null) listener.onSuccess(successMsg);
    }
}
