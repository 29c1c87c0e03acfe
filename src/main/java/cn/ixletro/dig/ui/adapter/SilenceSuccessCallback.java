/*
 * Completion step after a successful silence. It marks the user silenced and redraws that row, so
 * the manage icon switches to has_silence.
 */
package cn.ixletro.dig.ui.adapter;

import cn.ixletro.dig.ui.wrap_lay.ActionCallback2;

class SilenceSuccessCallback implements ActionCallback2 {
    final SilenceDurationCallback parent;

    SilenceSuccessCallback(SilenceDurationCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        // 触发禁言成功，刷新该用户项
        parent.user.setBeSilenced(true);
        parent.adapter.replaceItem(parent.user, true);
    }
}
