/*
 * Resetting the tagged message's status makes the redraw rebind it and send it again.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

/**
 * 消息重新发送
 */
class ResendClickListener implements View.OnClickListener {

    final MessageViewHolder holder;

    ResendClickListener(MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.resetStatus(holder.getTaggedMessage());
    }

}
