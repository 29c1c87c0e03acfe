/*
 * Refresh-head listener for one order tab. State 1 loads its type with true, state 2 loads with
 * false, and state 5 recomputes its own list's empty state; other states are ignored.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

class MyOrderListTabListener implements OnRefreshListener {
    final MyOrderListActivity activity;
    final int type;
    final ListViewFriendly listView;

    MyOrderListTabListener(MyOrderListActivity activity, int type, ListViewFriendly listView) {
        this.activity = activity;
        this.type = type;
        this.listView = listView;
    }

    @Override
    public void onHeadStateChanged(int state) {
        switch (state) {
            case 1:
                activity.loadOrders(type, true);
                break;

            case 2:
                activity.loadOrders(type, false);
                break;

            case 5:
                // Fewer than 10 rows counts as no more: 9 rows passes true and 12 rows passes
                // false, and hasNext is always false here.
                listView.updateEmptyState(false, listView.getCount() < 10);
                break;
        }
    }
}
