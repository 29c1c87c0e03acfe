/*
 * Click handler that asks the friend-list activity to call loadFriends with true each time it is
 * clicked.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class MyFriendListRefreshClickListener implements View.OnClickListener {
    final MyFriendListActivity activity;

    MyFriendListRefreshClickListener(MyFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadFriends(true);
    }
}
