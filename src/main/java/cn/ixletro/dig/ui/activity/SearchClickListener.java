/*
 * Click listener on the star location list that sends the user to the global search screen,
 * starting it from that list activity.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * Opens the search screen.
 */
class SearchClickListener implements View.OnClickListener {
    final StarLocListActivity activity;

    SearchClickListener(StarLocListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openGlobalSearch(activity);
    }
}
