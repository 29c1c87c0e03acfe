/*
 * Runs chat list updates that are posted as messages: what 0 refreshes the list data, 1 ends a
 * refresh, and 2 scrolls to the position in arg1. Other what values are ignored.
 */
package cn.ixletro.dig.ui.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class GroupChatHandler extends Handler {

    /**
     * A weak reference, so queued messages don't keep a closed activity alive; each case skips its
     * call once the activity has been collected.
     */
    WeakReference<GroupChatActivity> activityRef;

    public GroupChatHandler(GroupChatActivity activity) {
        activityRef = new WeakReference<GroupChatActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        GroupChatActivity activity = activityRef.get();
        switch (msg.what) {
            case 0:
                if (activity != null) {
                    activity.refreshListData();
                }
                break;
            case 1:
                if (activity != null) {
                    activity.finishRefresh();
                }
                break;
            case 2:
                int position = msg.arg1;
                if (activity != null) {
                    activity.scrollListTo(position);
                }
                break;
        }
    }
}
