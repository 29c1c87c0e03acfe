/*
 * Forwards a cancel click to the adapter's confirmCancel with the holder's bound order, which may
 * be null and is then ignored.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

class PerformOrderCancelClickListener implements View.OnClickListener {
    final PerformOrderHolder holder;

    PerformOrderCancelClickListener(PerformOrderHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.owner.confirmCancel(holder.getOrder());
    }
}
