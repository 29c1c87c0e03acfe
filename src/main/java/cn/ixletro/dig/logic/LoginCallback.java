/*
 * Reacts to the result of a user-info fetch: success runs the session's nickname check, while
 * start and error are ignored.
 */
package cn.ixletro.dig.logic;

import cn.ixletro.dig.logic.api.ResultListener;

class LoginCallback implements ResultListener {

    final UserSession session;

    LoginCallback(UserSession session) {
        super();
        this.session = session;
    }

    @Override
    public void onError(int statusCode, String message) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess() {
        session.checkNickName();
    }

}
