/*
 * Passes the tapped group chat to JoyApp's chatHelper.requestLogin with its group id and userAuth.
 * The title is built from text_conversation_title and the group name, or is empty when the name is
 * null.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.GroupChatModel;
import cn.ixletro.dig.ui.JoyApp;

class GroupChatJoinListener implements View.OnClickListener {
    final GroupChatHolder holder;

    GroupChatJoinListener(GroupChatHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        GroupChatModel model = holder.getModel();
        if (model != null) {
            String name = model.name == null ? "" :
                    holder.adapter.context.getString(R.string.text_conversation_title, model.name);
            JoyApp.getInstance().chatHelper.requestLogin(((Activity) holder.adapter.context),
                    model.groupId, name, model.userAuth);
        }
    }
}
