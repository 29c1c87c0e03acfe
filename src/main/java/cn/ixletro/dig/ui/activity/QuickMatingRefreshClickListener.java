/*
 * Forwards each click on its view to FriendQuickMatingActivity.loadMating, the same call that head
 * state 1 triggers.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class QuickMatingRefreshClickListener implements View.OnClickListener {
    final FriendQuickMatingActivity activity;

    QuickMatingRefreshClickListener(FriendQuickMatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMating();
    }
}
