/*
 * Opens the theme detail screen for the tapped group's getSkipThemeId through ActivityRouter. It
 * does nothing when no model is bound or that id is null, and the context must be an Activity.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.GroupChatModel;
import cn.ixletro.dig.logic.router.ActivityRouter;

class GroupChatThemeListener implements View.OnClickListener {
    final GroupChatHolder holder;

    GroupChatThemeListener(GroupChatHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        GroupChatModel model = holder.getModel();
        if (model != null && model.getSkipThemeId() != null) {
            ActivityRouter.getInstance().openThemeDetail(((Activity) holder.adapter.context),
                    model.getSkipThemeId());
        }
    }
}
