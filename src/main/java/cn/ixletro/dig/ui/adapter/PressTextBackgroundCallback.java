/*
 * Swaps a text view's background between a pressed frame and a normal frame as view events arrive.
 * After each swap it sets the same padding: 6dp left and right, 4dp top and bottom.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.util.ViewEventListener;

class PressTextBackgroundCallback implements ViewEventListener {
    final CommentViewHolder holder;
    final TextView textView;

    PressTextBackgroundCallback(CommentViewHolder holder, TextView textView) {
        this.holder = holder;
        this.textView = textView;
    }

    @Override
    public void onViewShown(View v) {
        // Setting a background can replace the view's padding with the drawable's own padding, so
        // the padding is set again right after.
        textView.setBackgroundResource(R.drawable.corner_lineframe_bg_press);
        textView.setPadding(UiHelper.dpToPx(holder.adapter.context, 6.0F),
                UiHelper.dpToPx(holder.adapter.context, 4.0F),
                UiHelper.dpToPx(holder.adapter.context, 6.0F),
                UiHelper.dpToPx(holder.adapter.context, 4.0F));
    }

    @Override
    public void onViewHidden(View v) {
        textView.setBackgroundResource(R.drawable.corner_lineframe_bg);
        textView.setPadding(UiHelper.dpToPx(holder.adapter.context, 6.0F),
                UiHelper.dpToPx(holder.adapter.context, 4.0F),
                UiHelper.dpToPx(holder.adapter.context, 6.0F),
                UiHelper.dpToPx(holder.adapter.context, 4.0F));
    }
}
