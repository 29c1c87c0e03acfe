/*
 * Tab click handler that moves the friend-list view pager to the tab index fixed at construction.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class MyFriendListTabClickListener implements View.OnClickListener {
    final MyFriendListActivity activity;
    final int index;

    MyFriendListTabClickListener(MyFriendListActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(index);
    }
}
