/*
 * Click handler that asks the own-orders activity to call loadOrders with true each time it is
 * clicked.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class MallOrderMineRefreshClickListener implements View.OnClickListener {
    final MallOrderMineActivity activity;

    MallOrderMineRefreshClickListener(MallOrderMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadOrders(true);
    }
}
