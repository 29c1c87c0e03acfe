/*
 * Click handler that opens global search through the ActivityRouter singleton, with the
 * friend-list activity as the context.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class MyFriendListShareClickListener implements View.OnClickListener {
    final MyFriendListActivity activity;

    MyFriendListShareClickListener(MyFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openGlobalSearch(activity);
    }
}
