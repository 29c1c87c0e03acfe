/*
 * Opens the personal page of the bound message's sender. Both send and receive avatars use it, so
 * it always targets getFrom, and rows without a message or sender do nothing.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.easemob.chat.EMMessage;

import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * 跳转到用户资料页面
 */
class ProfileClickListener2 implements View.OnClickListener {

    final MessageViewHolder holder;

    ProfileClickListener2(MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        EMMessage emgroupMsg = holder.getTaggedMessage();
        if (emgroupMsg != null && emgroupMsg.getFrom() != null) {
            ActivityRouter.getInstance().openPersonal((Activity) holder.adapter.context, emgroupMsg.getFrom());
        }
    }

}
