/*
 * Click listener for the like button. Like the row click, it passes the clicked view to
 * openGroupChatDetail and does not toggle a like.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

/**
 * 组合私信点赞事件
 */
class MsgGroupLikeClickListener implements View.OnClickListener {

    final MsgGroupHolder holder;

    MsgGroupLikeClickListener(MsgGroupHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // 跳转至聊天详情界面
        holder.openGroupChatDetail(v);
    }

}
