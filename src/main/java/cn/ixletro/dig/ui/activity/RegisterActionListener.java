/*
 * Maps the three OnSwitchStateListener events to RegisterActivity login methods: onBegin to
 * loginWithWechat, onEnd to loginWithQQ and onTick to loginWithWeibo.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.OnSwitchStateListener;

class RegisterActionListener implements OnSwitchStateListener {

    final RegisterActivity owner;

    RegisterActionListener(RegisterActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onBegin() {
        owner.loginWithWechat();
    }

    @Override
    public void onEnd() {
        owner.loginWithQQ();
    }

    @Override
    public void onTick() {
        owner.loginWithWeibo();
    }
}
