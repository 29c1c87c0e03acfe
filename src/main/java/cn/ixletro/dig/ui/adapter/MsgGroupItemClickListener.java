/*
 * Row click listener for a group private message. It passes the clicked content layer, whose tag
 * holds the message, to openGroupChatDetail.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

/**
 * 组合私信项点击事件
 */
class MsgGroupItemClickListener implements View.OnClickListener {

    final MsgGroupHolder holder;

    MsgGroupItemClickListener(MsgGroupHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // 点击标准层，进入聊天详情界面
        holder.openGroupChatDetail(v);
    }

}
