/*
 * Adapts DataListener callbacks to a ResultListener, with failure becoming onError with the
 * result's code and message. Success is reported when requireLogin is false, or when it is true
 * and the session is logged in; otherwise nothing is reported.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class SessionCheckCallback implements DataListener {

    SessionCheckCallback(UserManager manager, boolean requireLogin, ResultListener listener) {
        this.userManager = manager;
        this.requireLogin = requireLogin;
        this.listener = listener;
    }

    final UserManager userManager;
    final boolean requireLogin;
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
        if (!requireLogin || UserSession.getInstance().isLoggedIn()) {
            listener.onSuccess();
        }
    }
}
