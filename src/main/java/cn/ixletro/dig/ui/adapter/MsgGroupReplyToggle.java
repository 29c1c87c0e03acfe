/*
 * Touch feedback for the reply button of a group private message row. When shown it switches to
 * the highlighted comment icon and colour, and when hidden it goes back to the normal icon and
 * black label.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

/**
 * 组合私信评论触摸反馈
 */
class MsgGroupReplyToggle implements ViewEventListener {

    final MsgGroupHolder holder;
    final ImageView icon;
    final TextView label;

    MsgGroupReplyToggle(MsgGroupHolder holder, ImageView icon, TextView label) {
        this.holder = holder;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public void onViewShown(View v) {
        // 显示高亮
        icon.setImageResource(R.drawable.small_comment_highlight);
        // Unlike the like toggle, this leaves the holder's count text unchanged.
        label.setTextColor(holder.adapter.resources
                .getColor(R.color.digjoy));
    }

    @Override
    public void onViewHidden(View v) {
        // 显示正常
        icon.setImageResource(R.drawable.small_comment_normal);
        label.setTextColor(holder.adapter.resources
                .getColor(R.color.txt_black));
    }

}
