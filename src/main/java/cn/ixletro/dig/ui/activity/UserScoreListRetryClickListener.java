/*
 * Retry click listener for UserScoreListActivity whose click asks the shared ActivityRouter to
 * open the rule screen from the activity.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class UserScoreListRetryClickListener implements View.OnClickListener {

    final UserScoreListActivity activity;

    UserScoreListRetryClickListener(UserScoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openLebaRule(activity);
    }

}
