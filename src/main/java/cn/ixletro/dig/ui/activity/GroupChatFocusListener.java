/*
 * Passes each focus change of a view, with its new focus state, to the activity's
 * resetSmileyButton; gaining focus matches the call GroupChatEditClickListener makes on a click.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class GroupChatFocusListener implements android.view.View.OnFocusChangeListener {

    final cn.ixletro.dig.ui.activity.GroupChatActivity activity;

    GroupChatFocusListener(cn.ixletro.dig.ui.activity.GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        activity.resetSmileyButton(view, hasFocus);
    }
}
