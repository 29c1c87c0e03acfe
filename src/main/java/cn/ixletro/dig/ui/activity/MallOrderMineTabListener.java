/*
 * Refresh-head listener for own orders. State 1 loads with true, state 2 loads with false, and
 * state 5 recomputes the empty state; other states are ignored.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.OnRefreshListener;

class MallOrderMineTabListener implements OnRefreshListener {
    final MallOrderMineActivity activity;

    MallOrderMineTabListener(MallOrderMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadStateChanged(int state) {
        switch (state) {
            case 1:
                activity.loadOrders(true);
                break;

            case 2:
                activity.loadOrders(false);
                break;

            case 5:
                // Fewer than 10 rows marks no more: 7 rows gives true and 10 rows gives false.
                activity.orderList.updateEmptyState(false, activity.orderList.getCount() < 10);
                break;
        }
    }
}
