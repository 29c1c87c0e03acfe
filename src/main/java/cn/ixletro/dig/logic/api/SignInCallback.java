/*
 * Wraps a DataListener for a sign-in request made by SignInLogic. Start and failure pass through
 * to a non-null listener. On success it records a sign-in statistic when the activity is neither
 * null nor finishing, then forwards onSuccess without looking at the response data.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;
import android.content.Context;

import cn.ixletro.dig.logic.action.StatTracker;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class SignInCallback implements DataListener {
    final SignInLogic owner;
    final Activity activity;
    final DataListener listener;

    SignInCallback(SignInLogic owner, Activity activity, DataListener listener) {
        this.owner = owner;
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
        if (activity != null && !activity.isFinishing()) {
            StatTracker.recordSignIn((Context) activity);
        }
        if (listener != null) listener.onSuccess(successMsg);
    }
}
