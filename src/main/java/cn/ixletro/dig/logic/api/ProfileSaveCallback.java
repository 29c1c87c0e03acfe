/*
 * Adapts DataListener callbacks to a ResultListener for a profile save, with failure becoming
 * onError with the result's code and message. Success while logged in writes the four values given
 * at construction into the session, in constructor order, before reporting success.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class ProfileSaveCallback implements DataListener {

    final UserManager userManager;
    final String value1, value2, value3, value4;
    final ResultListener listener;

    ProfileSaveCallback(UserManager manager, String value1, String value2, String value3, String value4, ResultListener listener) {
        this.userManager = manager;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.listener = listener;
    }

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
        // If the session logged out before the response arrived, nothing is written and the
        // listener gets neither success nor error.
        if (UserSession.getInstance().isLoggedIn()) {
            UserSession.getInstance().updateProfile(value1, value2, value3, value4);
            listener.onSuccess();
        }
    }
}
