/*
 * Duration-chooser handler for silencing a user. The selected position is sent with the user id
 * and event id, and SilenceSuccessCallback marks the row silenced after success.
 */
package cn.ixletro.dig.ui.adapter;

import cn.ixletro.dig.data.model.SocialUser;
import cn.ixletro.dig.util.IndexListener;

class SilenceDurationCallback implements IndexListener {
    final UserManageAdapter adapter;
    final SocialUser user;
    SilenceDurationCallback(UserManageAdapter adapter, SocialUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onIndexSelected(int index) {
        // 触发禁言
        adapter.ensureLogic();
        // The index is passed through as it is, not the option value at that position.
        adapter.manageLogic.closeThemeUser(user.userId, adapter.eventId,
                index, adapter.createManageCallback(new SilenceSuccessCallback(this)));

    }
}
