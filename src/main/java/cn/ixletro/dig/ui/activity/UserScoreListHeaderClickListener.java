/*
 * Header click listener for UserScoreListActivity that asks the shared ActivityRouter to open the
 * rule screen, starting from the activity.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class UserScoreListHeaderClickListener implements View.OnClickListener {

    final UserScoreListActivity activity;

    UserScoreListHeaderClickListener(UserScoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openLebaRule(activity);
    }
}
