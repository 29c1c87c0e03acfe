/*
 * Touch feedback for the like button of a group private message row, registered through
 * UiHelper.setTouchCallback in MsgGroupHolder.bindView. When shown, it switches the like icon to
 * its highlighted image and turns the label and the row's count text to the highlight colour. When
 * hidden, it restores the normal icon and black text.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

/**
 * 组合私信赞触摸反馈
 */
class MsgGroupLikeToggle implements ViewEventListener {

    final MsgGroupHolder holder;
    final ImageView icon;
    final TextView label;

    MsgGroupLikeToggle(MsgGroupHolder holder, ImageView icon, TextView label) {
        this.holder = holder;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public void onViewShown(View v) {
        // 显示高亮
        icon.setImageResource(R.drawable.small_like_highlight);
        // The count text belongs to the holder, not the like button, so the message count
        // highlights along with the like.
        holder.countText.setTextColor(holder.adapter.resources
                .getColor(R.color.digjoy));
        label.setTextColor(holder.adapter.resources
                .getColor(R.color.digjoy));
    }

    @Override
    public void onViewHidden(View v) {
        // 显示正常
        icon.setImageResource(R.drawable.small_like_normal);
        // Restores the count colour along with the label, so neither stays highlighted.
        holder.countText.setTextColor(holder.adapter.resources
                .getColor(R.color.txt_black));
        label.setTextColor(holder.adapter.resources
                .getColor(R.color.txt_black));
    }

}
