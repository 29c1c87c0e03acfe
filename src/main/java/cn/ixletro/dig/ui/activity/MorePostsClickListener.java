/*
 * Opens the full post search list through ActivityRouter for activity.lastQuery, read when the tap
 * happens rather than when the listener is built.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class MorePostsClickListener implements View.OnClickListener {
    final GlobalSearchActivity activity;

    MorePostsClickListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openSearchPostList(activity, activity.lastQuery);
    }
}
