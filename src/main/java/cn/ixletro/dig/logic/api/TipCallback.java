/*
 * Wraps a DataListener for a request issued through ActivityApi. Start and failure pass through to
 * a non-null listener. Success records a join-activity statistic when the activity is neither null
 * nor finishing, then forwards onSuccess.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;

import cn.ixletro.dig.logic.action.StatTracker;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class TipCallback implements DataListener {
    final ActivityApi logic;
    final Activity activity;
    final DataListener listener;

    TipCallback(ActivityApi logic, Activity activity, DataListener listener) {
        this.logic = logic;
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
        // The statistic is skipped for a null or finishing activity, yet the listener still hears
        // of success.
        if (activity != null && !activity.isFinishing()) {
            StatTracker.recordJoinActivity(activity);
        }
        if (listener != null) listener.onSuccess(successMsg);
    }
}
