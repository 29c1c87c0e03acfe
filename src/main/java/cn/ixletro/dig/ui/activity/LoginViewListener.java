package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.OnSwitchStateListener;

/**
 * Passes switch begin, tick and end on to the activity.
 */
class LoginViewListener implements OnSwitchStateListener {

    final LoginActivity activity;

    LoginViewListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.onSwitchBegin();
    }

    @Override
    public void onEnd() {
        activity.onSwitchEnd();
    }

    @Override
    public void onTick() {
        activity.onSwitchTick();
    }
}
