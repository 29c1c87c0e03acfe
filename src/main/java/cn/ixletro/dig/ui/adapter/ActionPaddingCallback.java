/*
 * Switches the reward row's action view between a solid and an outlined background as the touch
 * callback reports the view shown or hidden.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class ActionPaddingCallback implements ViewEventListener {
    final RewardHolder holder;
    final int padding;

    ActionPaddingCallback(RewardHolder holder, int padding) {
        this.holder = holder;
        this.padding = padding;
    }

    @Override
    public void onViewShown(View v) {
        holder.actionView.setBackgroundResource(R.drawable.solid_green_hint);
        // Padding is reapplied after each background change, because setting a drawable that has
        // its own padding replaces the view's padding.
        holder.actionView.setPadding(padding, padding, padding, padding);
    }

    @Override
    public void onViewHidden(View v) {
        holder.actionView.setBackgroundResource(R.drawable.square_green_line_hint);
        holder.actionView.setPadding(padding, padding, padding, padding);
    }
}
