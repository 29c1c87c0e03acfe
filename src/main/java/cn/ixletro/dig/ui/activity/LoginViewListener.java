package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.OnSwitchStateListener;

/**
 * Passes the third-party taps on to the activity: begin to WeChat, end to QQ, tick to Weibo.
 */
class LoginViewListener implements OnSwitchStateListener {

    final LoginActivity activity;

    LoginViewListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.loginWithWechat();
    }

    @Override
    public void onEnd() {
        activity.loginWithQq();
    }

    @Override
    public void onTick() {
        activity.loginWithSinaWeibo();
    }
}
