/*
 * Runs on the UI thread after a user is removed from a group. If that group is this chat's group,
 * it shows the removed message and closes the activity.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;

class UserRemovedTask implements Runnable {

    final String groupId;
    final cn.ixletro.dig.ui.activity.GroupRemoveListener owner;

    UserRemovedTask(GroupRemoveListener owner, String groupId) {
        this.owner = owner;
        this.groupId = groupId;
    }

    public void run() {
        if (owner.activity.groupId.equals(groupId)) {
            UiHelper.showMessageRes(R.string.user_removed_from_group);
            owner.activity.finish();
        }
    }
}
