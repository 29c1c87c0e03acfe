/*
 * Forwards a click to the adapter's showLogistics with the holder's bound order; with none bound,
 * showLogistics ignores the null.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

class PerformOrderLogisticsClickListener implements View.OnClickListener {
    final PerformOrderHolder holder;

    PerformOrderLogisticsClickListener(PerformOrderHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.owner.showLogistics(holder.getOrder());
    }
}
