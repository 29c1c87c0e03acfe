/*
 * Wraps a DataListener for a follow-user request, forwarding start and failure unchanged. On
 * success, and only if the session is logged in and the response data is non-null, it records the
 * followed id with StatManager. It then broadcasts an attention event carrying the id, type 1 and
 * status true. Next it logs a tracking event when the activity is still alive, and finally it
 * forwards success.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;
import android.os.Bundle;

import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.action.StatTracker;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.JoyApp;

class AttentionCallback implements DataListener {

    AttentionCallback(UserManager manager, String userId, Activity activity, DataListener listener) {
        this.userManager = manager;
        this.attentionId = userId;
        this.activity = activity;
        this.delegate = listener;
    }
    final UserManager userManager;
    final String attentionId;
    final Activity activity;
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
        // If the user logged out meanwhile or the data is null, the delegate gets no success call
        // at all, so its caller sees neither success nor failure.
        if (UserSession.getInstance().isLoggedIn() && success.data != null) {
            StatManager.getInstance().recordAttentionUser(attentionId);
            Bundle bd = new Bundle();
            bd.putString("attention_id", attentionId);
            bd.putInt("attention_type", 1);
            bd.putBoolean("attention_status", true);
            JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.ATTENTION", bd);
            if (activity != null && !activity.isFinishing()) {
                StatTracker.recordAttentionUser(activity);
            }

            if (delegate != null) {
                delegate.onSuccess(success);
            }
        }
    }
}
