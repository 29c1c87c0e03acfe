/*
 * Wraps a DataListener for a batch follow request. On success while logged in, it passes the
 * manager, activity and user list to UserManager.attentionUsers. It then logs a tracking event if
 * the activity is alive and forwards success. Start and failure are forwarded unchanged.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;

import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.action.StatTracker;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

class ListCacheCallback implements DataListener {

    ListCacheCallback(UserManager manager, Activity activity, List users, DataListener listener) {
        this.userManager = manager;
        this.activity = activity;
        this.users = users;
        this.delegate = listener;
    }
    final UserManager userManager;
    final Activity activity;
    final List users;
    final DataListener delegate;

    @Override
    public void onStart() {
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    public void onFail(DataFail fail) {
        if (delegate != null) {
            delegate.onFail(fail);
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        // Unlike AttentionCallback, the response data is not checked here; only the login state
        // gates the success path, and when logged out the delegate hears nothing.
        if (UserSession.getInstance().isLoggedIn()) {
            UserManager.attentionUsers(userManager, activity, users);
            if (activity != null && !activity.isFinishing()) {
                StatTracker.recordAttentionUser(activity);
            }
            if (delegate != null) {
                delegate.onSuccess(success);
            }
        }
    }
}
