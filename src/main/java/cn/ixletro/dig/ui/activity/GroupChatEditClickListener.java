/*
 * A click calls resetSmileyButton with true, which is the same call GroupChatFocusListener makes
 * when the view gains focus.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class GroupChatEditClickListener implements android.view.View.OnClickListener {

    final cn.ixletro.dig.ui.activity.GroupChatActivity activity;

    GroupChatEditClickListener(cn.ixletro.dig.ui.activity.GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetSmileyButton(v, true);
    }
}
