package cn.ixletro.dig.logic.chat;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;

/**
 * Runs on the room activity's UI thread to finish a login-and-join attempt: it always dismisses
 * the loading dialog and shows the join-room-failed message only on failure.
 */
class LoginResultRunnable implements Runnable {
    final LoginFlow loginFlow;
    final boolean success;

    LoginResultRunnable(LoginFlow loginFlow, boolean success) {
        this.loginFlow = loginFlow;
        this.success = success;
    }

    @Override
    public void run() {
        UiHelper.dismissLoading(loginFlow.activity);
        if (!this.success) {
            UiHelper.showMessageRes(R.string.join_room_failed);
        }
    }
}
