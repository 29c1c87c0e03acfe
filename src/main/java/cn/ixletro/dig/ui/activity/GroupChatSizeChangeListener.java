/*
 * Watches size changes of a chat view and scrolls the chat list to the bottom whenever the new
 * height is smaller than the old one.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.OffsetListener;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.UiHelper;

class GroupChatSizeChangeListener implements OffsetListener {

    final cn.ixletro.dig.ui.activity.GroupChatActivity activity;

    GroupChatSizeChangeListener(cn.ixletro.dig.ui.activity.GroupChatActivity activity) {
        this.activity = activity;
    }

    public void onOffsetChanged(int x, int y, int oldx, int oldy) {
        DebugLog.traceFormat("w=%s, h=%s, oldw=%s, oldh=%s", x, y, oldx, oldy);
        // Growth or an equal height leaves the scroll as it is; for example, a change from 1200 to
        // 700 scrolls to the bottom and a change from 700 to 1200 does not.
        if (y < oldy) {
            UiHelper.scrollListToBottom(activity.listView.getListViewInner());
        }
    }
}
