/*
 * Opens a user's personal page when a chat avatar is clicked. The message is read from the clicked
 * avatar's tag, and admin messages are ignored.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.MsgPrivate;
import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * 私聊列表项的点击事件监听器
 */
class PrivateMsgClickListener implements View.OnClickListener {

    final PrivateMsgHolder holder;
    PrivateMsgClickListener(PrivateMsgHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Only the avatar on the visible side of the row has its tag set in bindData.
        Object tag = v.getTag();
        if (tag == null || !(tag instanceof MsgPrivate)) return;

        MsgPrivate msg = (MsgPrivate) tag;
        // Admin messages return before the Activity cast and the route.
        if (msg.isAdminMsg()) return; // 如果是管理员消息，不跳转

        // 进入个人中心
        ActivityRouter.getInstance().openPersonal(
                (Activity) holder.adapter.context, msg.userId);
    }

}
