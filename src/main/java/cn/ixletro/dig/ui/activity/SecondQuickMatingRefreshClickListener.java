/*
 * Forwards each click on its view to FriendQuickMatingActivity.loadFriends, the same call
 * SecondQuickMatingEventListener makes for head state 1.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class SecondQuickMatingRefreshClickListener implements View.OnClickListener {
    final FriendQuickMatingActivity activity;

    SecondQuickMatingRefreshClickListener(FriendQuickMatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadFriends();
    }
}
