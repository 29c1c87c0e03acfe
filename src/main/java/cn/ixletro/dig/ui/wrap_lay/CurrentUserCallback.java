/*
 * Result listener for loading the current user. On success it binds the session's user into the
 * UserCenterLay's headLay, skipping this when the activity is finishing. Start and error events
 * are ignored.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.ResultListener;

class CurrentUserCallback implements ResultListener {
    final UserCenterLay owner;

    CurrentUserCallback(UserCenterLay owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        if (!this.owner.activity.isFinishing()) {
            this.owner.headLay.bind(UserSession.getInstance().getUser());
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(int errorCode, String message) {
    }
}
