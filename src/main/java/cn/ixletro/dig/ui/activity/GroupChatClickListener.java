package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * A click on the list's failure page rebuilds the messages from the conversation.
 */
class GroupChatClickListener implements android.view.View.OnClickListener {

    final cn.ixletro.dig.ui.activity.GroupChatActivity activity;

    GroupChatClickListener(cn.ixletro.dig.ui.activity.GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.refreshMessages();
    }

}
