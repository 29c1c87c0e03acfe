/*
 * Turns a login response into session state. A User payload is handed to
 * UserSession.onLoginSuccess with the account and false as the last flag, and then the
 * ResultListener is told of success.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.User;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class LoginCallback implements DataListener {

    LoginCallback(UserManager manager, Activity activity, String account, ResultListener listener) {
        this.userManager = manager;
        this.activity = activity;
        this.account = account;
        this.listener = listener;
    }
    final UserManager userManager;
    final String account;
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
        // Any other payload, whether null or of another type, is reported as
        // Result.CODE_PARSE_ERROR with a null message, so no session is set up.
        if (success.data != null && success.data instanceof User) {
            User user = (User) success.data;
            UserSession.getInstance().onLoginSuccess(activity, account, user, false);
            this.listener.onSuccess();
        } else {
            listener.onError(Result.CODE_PARSE_ERROR, null);
        }
    }
}
