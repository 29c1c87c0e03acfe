/*
 * Opens the sender's personal page when the avatar of a group private message row is clicked. The
 * message comes from the holder's avatar tag, and the route uses the message's fromUserId.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.MsgGroupPrivate;
import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * 组合私聊头像点击事件
 */
class MsgGroupAvatarClickListener implements View.OnClickListener {

    final MsgGroupHolder holder;
    MsgGroupAvatarClickListener(MsgGroupHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // 进入个人中心
        Object tag = holder.avatar.getTag();
        // Before the first bind the tag is null, and the click is ignored.
        if (tag == null || !(tag instanceof MsgGroupPrivate)) return;

        MsgGroupPrivate msg = (MsgGroupPrivate) tag;
        // The cast requires the adapter's context to be an Activity.
        ActivityRouter.getInstance().openPersonal(
                (Activity) holder.adapter.context, msg.fromUserId);
    }

}
