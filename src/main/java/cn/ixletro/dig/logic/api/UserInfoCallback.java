/*
 * Adapts a data reply to the ResultListener of UserManager.fetchUserInfo. Start passes through, a
 * failure is reduced to its result code and message, and a success replaces the session user's
 * info.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.data.model.User;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Takes the fetched profile into the session's user, then reports success.
 */
class UserInfoCallback implements DataListener {

    UserInfoCallback(UserManager manager, ResultListener listener) {
        this.userManager = manager;
        this.listener = listener;
    }

    final UserManager userManager;
    final ResultListener listener;

    @Override
    public void onStart() {
        // The listener is used without a null check, so callers must pass one.
        listener.onStart();
    }

    @Override
    public void onFail(DataFail fail) {
        listener.onError(fail.result.code, fail.result.msg);
    }

    @Override
    public void onSuccess(DataSuccess success) {
        // If the session logged out meanwhile, or the data is not a User, nothing is stored and
        // the listener gets no callback.
        if (UserSession.getInstance().isLoggedIn() && success.data instanceof User) {
            UserSession.getInstance().updateUserInfo((User) success.data);
            listener.onSuccess();
        }
    }
}
