/*
 * Wraps a DataListener so that a successful response first records a register stat event through
 * StatTracker, then forwards to the delegate. Start and failure pass straight through, and the
 * delegate may be null and is checked each time.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;
import android.content.Context;

import cn.ixletro.dig.logic.action.StatTracker;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class DelegatingCallback implements DataListener {

    DelegatingCallback(UserManager manager, Activity activity, DataListener delegate) {
        this.userManager = manager;
        this.activity = activity;
        this.delegate = delegate;
    }
    final UserManager userManager;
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
        // The stat call needs a live Activity as its Context, so it is skipped when the activity
        // is null or finishing; the delegate still gets success.
        if (activity != null && !activity.isFinishing()) {
            StatTracker.recordRegister((Context) activity);
        }
        if (delegate != null) {
            delegate.onSuccess(success);
        }
    }
}
