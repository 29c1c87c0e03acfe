package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * Every click goes to the activity's action button handler.
 */
class GroupChatClickListener implements android.view.View.OnClickListener {

    final cn.ixletro.dig.ui.activity.GroupChatActivity activity;

    GroupChatClickListener(cn.ixletro.dig.ui.activity.GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onActionButtonClick();
    }

}
