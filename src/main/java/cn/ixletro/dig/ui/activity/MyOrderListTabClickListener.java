/*
 * Tab click handler that moves the order-list view pager to the tab index fixed at construction.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class MyOrderListTabClickListener implements View.OnClickListener {
    final MyOrderListActivity activity;
    final int index;

    MyOrderListTabClickListener(MyOrderListActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(index);
    }
}
