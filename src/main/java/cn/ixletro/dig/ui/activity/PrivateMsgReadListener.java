/*
 * When the message list reports a refresh time, scrolls the inner list to its bottom, records the
 * group's read state, and then sends the read-state-changed broadcast through JoyApp.
 */
package cn.ixletro.dig.ui.activity;

import android.widget.ListView;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.ui.wrap_lay.RefreshTimeListener;
import cn.ixletro.dig.util.UiHelper;

class PrivateMsgReadListener implements RefreshTimeListener {

    /**
     * 外部访问
     */
    final PrivateMsgActivity activity;

    /**
     * 构造
     */
    PrivateMsgReadListener(PrivateMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshTime() {
        ListView inner = activity.listView.getListViewInner();
        UiHelper.scrollListToBottom(inner);

        // Admin groups store the current time in seconds in AppSettings, and other groups call
        // msgLogic.updateMessage for the sender. When msgLogic is null nothing is recorded, but
        // the broadcast is still sent.
        if (activity.group.isAdminMsg()) {
            int now = (int) (System.currentTimeMillis() / 1000);
            AppSettings.setAdminMsgReadTime(now);
        } else if (activity.msgLogic != null) {
            activity.msgLogic.updateMessage(activity.group.fromUserId, null);
        }

        JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.MSG_READED_STATE_CHANGED", null);
    }
}
