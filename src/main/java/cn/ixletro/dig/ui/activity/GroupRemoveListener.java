/*
 * Receives group destroy and user removal events and posts a task for each one to the activity's
 * UI thread. Only the first argument is passed on, as the group id to compare.
 */
package cn.ixletro.dig.ui.activity;

import com.easemob.chat.GroupReomveListener;

class GroupRemoveListener extends GroupReomveListener {

    final cn.ixletro.dig.ui.activity.GroupChatActivity activity;

    GroupRemoveListener(cn.ixletro.dig.ui.activity.GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupDestroy(String arg0, String arg1) {
        activity.runOnUiThread(new GroupDestroyedTask(this, arg0));
    }

    @Override
    public void onUserRemoved(String arg0, String arg1) {
        activity.runOnUiThread(new UserRemovedTask(this, arg0));
    }
}
