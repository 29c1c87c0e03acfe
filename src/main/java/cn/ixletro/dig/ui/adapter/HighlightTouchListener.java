/*
 * Switches the flower row's root background to opaque white in onViewShown and to fully
 * transparent in onViewHidden; FlowerUserHolder registers it through UiHelper.setTouchCallback.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.util.ViewEventListener;

class HighlightTouchListener implements ViewEventListener {
    final FlowerUserHolder holder;

    HighlightTouchListener(FlowerUserHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onViewShown(View view) {
        holder.root.setBackgroundColor(0xFFFFFFFF);
    }

    @Override
    public void onViewHidden(View view) {
        holder.root.setBackgroundColor(0x00000000);
    }
}
