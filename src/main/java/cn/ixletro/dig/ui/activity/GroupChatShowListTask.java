/*
 * When run, shows the smiley picker and scrolls the chat list to its bottom, but only if the
 * activity's smileyShown flag is still set at that moment.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.util.UiHelper;

class GroupChatShowListTask implements Runnable {

    final cn.ixletro.dig.ui.activity.GroupChatActivity activity;

    GroupChatShowListTask(cn.ixletro.dig.ui.activity.GroupChatActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.smileyShown) {
            activity.smileyPicker.setVisibility(View.VISIBLE);
            UiHelper.scrollListToBottom(activity.listView.getListViewInner());
        }
    }
}
