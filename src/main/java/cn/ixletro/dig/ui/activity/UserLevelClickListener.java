/*
 * Any click opens the rule screen through the router's openLebaRule2, with the search activity as
 * the context.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class UserLevelClickListener implements android.view.View.OnClickListener {

    final GlobalSearchActivity activity;

    UserLevelClickListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openLebaRule2(activity);
    }

}
