/*
 * Wraps a DataListener for a create-theme request. Start and failure pass through to a non-null
 * listener. Success records a create-theme statistic when the activity is neither null nor
 * finishing, then forwards onSuccess without inspecting the response.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;

import cn.ixletro.dig.logic.action.StatTracker;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class SimpleTipCallback implements DataListener {
    final ThemeService manager;
    final Activity activity;
    final DataListener listener;

    SimpleTipCallback(ThemeService manager, Activity activity, DataListener listener) {
        this.manager = manager;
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
        // A finishing or absent activity only skips the statistic; the listener is still notified.
        if (activity != null && !activity.isFinishing()) {
            StatTracker.recordCreateTheme(activity);
        }
        if (listener != null) listener.onSuccess(successMsg);
    }
}
