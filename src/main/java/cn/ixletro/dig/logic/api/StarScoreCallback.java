/*
 * Relays a score-save request to an optional listener, and on success first records a star-rating
 * stat against the activity while it is still alive.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;

import cn.ixletro.dig.logic.action.StatTracker;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class StarScoreCallback implements DataListener {
    final Activity activity;
    final DataListener listener;

    StarScoreCallback(Activity activity, DataListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onFail(DataFail dataFail) {
        if (listener != null) {
            listener.onFail(dataFail);
        }
    }

    @Override
    public void onSuccess(DataSuccess result) {
        // Skipped for a null or finishing activity; the listener is still notified either way, and
        // failures record nothing.
        if (activity != null && !activity.isFinishing()) {
            StatTracker.recordStarRating(activity);
        }

        if (listener != null) {
            listener.onSuccess(result);
        }
    }
}
