/*
 * Reacts to the gag status reported for the chat. onStart and onError do nothing, and onGagStatus
 * stores the gag flag, then closes the chat with a message when the user is gagged or deleted.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.GagStatusListener;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.util.UiHelper;

class GroupChatJoinCallback implements GagStatusListener {

    final GroupChatActivity activity;

    GroupChatJoinCallback(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(DataFail msg) {
    }

    @Override
    public void onGagStatus(boolean gag, boolean delete) {
        if (!activity.isFinishing()) {
            // Stored before the checks, so the flag is set even when the screen stays open; gag
            // wins over delete when both are true.
            activity.gagged = gag;
            if (gag) {
                UiHelper.showMessageRes(R.string.user_been_blocked);
                activity.finish();
            } else if (delete) {
                UiHelper.showMessageRes(R.string.deleted_by_admin);
                activity.finish();
            }
        }
    }
}
