/*
 * Finishes a sign-up request. A User payload logs the user in through UserSession.onLoginSuccess
 * with a null account and true as the last flag, and then success is reported.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.User;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class SignupCallback implements DataListener {

    SignupCallback(UserManager manager, Activity activity, ResultListener listener, String account) {
        this.userManager = manager;
        this.activity = activity;
        this.listener = listener;
        this.account = account;
    }

    final UserManager userManager;
    final Activity activity;
    final ResultListener listener;
    final String account;

    /**
     * Start is not forwarded, so the listener never receives onStart from this callback.
     */
    @Override
    public void onStart() {
        // do nothing
    }

    @Override
    public void onFail(DataFail fail) {
        listener.onError(fail.result.code, fail.result.msg);
        // Both failure paths, a failed request here and a non-User payload below, remove the
        // account from the session; here the error is reported before the removal.
        UserSession.getInstance().removeAccount(account);
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (success.data != null && success.data instanceof User) {
            User user = (User) success.data;
            UserSession.getInstance().onLoginSuccess(activity, null, user, true);
            listener.onSuccess();
        } else {
            UserSession.getInstance().removeAccount(account);
            listener.onError(Result.CODE_PARSE_ERROR, null);
        }
    }
}
