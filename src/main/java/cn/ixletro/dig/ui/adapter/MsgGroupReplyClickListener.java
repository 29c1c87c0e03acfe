/*
 * Click listener for the reply button. It passes the clicked view, tagged with the message, to
 * openGroupChat.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

/**
 * 组合私信评论事件
 */
class MsgGroupReplyClickListener implements View.OnClickListener {

    final MsgGroupHolder holder;

    MsgGroupReplyClickListener(MsgGroupHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // 点击聊天按钮，跳转至聊天界面
        holder.openGroupChat(v);
    }

}
