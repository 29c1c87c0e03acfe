/*
 * Runs on the UI thread after a group is destroyed. If that group is the one this chat shows, it
 * shows the destroyed message and finishes the activity.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;

class GroupDestroyedTask implements Runnable {

    final String groupId;
    final cn.ixletro.dig.ui.activity.GroupRemoveListener owner;

    GroupDestroyedTask(GroupRemoveListener owner, String groupId) {
        this.owner = owner;
        this.groupId = groupId;
    }

    public void run() {
        if (owner.activity.groupId.equals(groupId)) {
            UiHelper.showMessageRes(R.string.group_destroyed);
            owner.activity.finish();
        }
    }
}
