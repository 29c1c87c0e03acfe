/*
 * Click handler that asks the order-list activity to load orders for the order type fixed at
 * construction, passing true.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class MyOrderListRefreshClickListener implements View.OnClickListener {
    final MyOrderListActivity activity;
    final int type;

    MyOrderListRefreshClickListener(MyOrderListActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        activity.loadOrders(type, true);
    }
}
