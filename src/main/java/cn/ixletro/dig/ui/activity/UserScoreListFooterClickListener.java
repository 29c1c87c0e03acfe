/*
 * Footer click listener for UserScoreListActivity that asks the shared ActivityRouter to open the
 * score charge screen, starting from the activity.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class UserScoreListFooterClickListener implements View.OnClickListener {

    final UserScoreListActivity activity;

    UserScoreListFooterClickListener(UserScoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openChargeScore(activity);
    }
}
