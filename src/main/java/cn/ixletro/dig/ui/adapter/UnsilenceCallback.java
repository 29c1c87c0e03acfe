/*
 * Completion step after a successful unsilence. It clears the user's silenced flag and redraws
 * that row, so the manage icon switches back.
 */
package cn.ixletro.dig.ui.adapter;

import cn.ixletro.dig.ui.wrap_lay.ActionCallback2;

class UnsilenceCallback implements ActionCallback2 {
    final SilenceCallback parent;

    UnsilenceCallback(SilenceCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        // 取消禁言成功后，刷新该用户项
        parent.user.setBeSilenced(false);
        parent.adapter.replaceItem(parent.user, true);
    }
}
