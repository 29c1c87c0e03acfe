/*
 * Adapts a request's DataListener callbacks to a ResultListener, where failure becomes onError
 * with the result's code and message. On success, and only while the session is still logged in,
 * it logs a StatTracker event when the activity is alive and then reports success. Otherwise the
 * listener hears nothing after onStart.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;

import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.action.StatTracker;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class LogoutCallback implements DataListener {

    LogoutCallback(UserManager manager, Activity activity, ResultListener listener) {
        this.userManager = manager;
        this.activity = activity;
        this.listener = listener;
    }
    final UserManager userManager;
    final Activity activity;
    final ResultListener listener;

    @Override
    public void onStart() {
        listener.onStart();
    }

    @Override
    public void onFail(DataFail fail) {
        listener.onError(fail.result.code, fail.result.msg);
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (UserSession.getInstance().isLoggedIn()) {
            if (activity != null && !activity.isFinishing()) {
                StatTracker.recordChangeUserBg(activity);
            }
            listener.onSuccess();
        }
    }
}
