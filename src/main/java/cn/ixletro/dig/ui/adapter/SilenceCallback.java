/*
 * Confirm-dialog handler for lifting a user's silence. On confirm it sends the unsilence request
 * for this user in the adapter's event, and UnsilenceCallback marks the row unsilenced once that
 * succeeds. Toggle and cancel do nothing.
 */
package cn.ixletro.dig.ui.adapter;

import cn.ixletro.dig.data.model.SocialUser;
import cn.ixletro.dig.util.StateCallback;

class SilenceCallback implements StateCallback {
    final UserManageAdapter adapter;
    final SocialUser user;
    SilenceCallback(UserManageAdapter adapter, SocialUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onConfirm() {
        // 解除禁言
        adapter.ensureLogic();
        adapter.manageLogic.unCloseThemeUser(user.userId, adapter.eventId,
                adapter.createManageCallback(new UnsilenceCallback(this)));
    }

    @Override
    public void onToggle(boolean isSelect) {
    }

    @Override
    public void onCancel() {
    }
}
