/*
 * Touch feedback for a group private message row. It swaps the unread dot's background between its
 * highlighted and normal images, and leaves the dot's visibility to bindData.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

/**
 * 组合私信未读触摸反馈
 */
class MsgGroupUnreadToggle implements ViewEventListener {

    final MsgGroupHolder holder;

    MsgGroupUnreadToggle(MsgGroupHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onViewShown(View v) {
        // 显示高亮
        holder.unreadDot.setBackgroundResource(R.drawable.red_point_highlight);
    }

    @Override
    public void onViewHidden(View v) {
        // 显示正常
        holder.unreadDot.setBackgroundResource(R.drawable.red_point_normal);
    }

}
