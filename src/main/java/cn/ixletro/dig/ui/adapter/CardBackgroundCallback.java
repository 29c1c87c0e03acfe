/*
 * Swaps the reward card's background between two rounded green drawables as the touch callback
 * reports the container shown or hidden.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class CardBackgroundCallback implements ViewEventListener {
    final RewardHolder holder;

    CardBackgroundCallback(RewardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onViewShown(View v) {
        // Registered on the container in RewardHolder.bindView, yet it changes cardBackground, a
        // separate child view.
        holder.cardBackground.setBackgroundResource(R.drawable.round5_solid_green);
    }

    @Override
    public void onViewHidden(View v) {
        holder.cardBackground.setBackgroundResource(R.drawable.round5_solid_light_green);
    }
}
