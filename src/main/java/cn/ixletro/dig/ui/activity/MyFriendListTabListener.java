/*
 * Refresh-head listener for the friend list that calls loadFriends(false) only for state 2 and
 * ignores every other state.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.OnRefreshListener;

class MyFriendListTabListener implements OnRefreshListener {
    final MyFriendListActivity activity;

    MyFriendListTabListener(MyFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadStateChanged(int state) {
        switch (state) {
            case 2:
                activity.loadFriends(false);
                break;

            default:
                break;
        }
    }
}
