/*
 * Adapts DataListener callbacks to a ResultListener for a nickname change, with failure becoming
 * onError with the result's code and message. On success while logged in, it stores the nickname
 * given at construction, not one read from the response, in the session and then reports success.
 */
package cn.ixletro.dig.logic.api;

import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class SetUserCallback implements DataListener {

    SetUserCallback(UserManager manager, String nickName, ResultListener listener) {
        this.userManager = manager;
        this.nickName = nickName;
        this.listener = listener;
    }
    final UserManager userManager;
    final String nickName;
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
            UserSession.getInstance().updateNickName(nickName);
            listener.onSuccess();
        }
    }
}
