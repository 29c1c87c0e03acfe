/*
 * Sends a click on the article detail screen to a linked campaign, reading the screen's
 * articleDetail when the click happens rather than when the listener is built.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * Opens the first campaign the article is linked to.
 */
class RelationActivityClickListener implements View.OnClickListener {
    final DetailActivity activity;

    RelationActivityClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A click before the detail loads, or when it reports no linked campaigns, does nothing;
        // only the entry at index 0 is opened.
        if (activity.articleDetail != null && activity.articleDetail.hasRelationActivities()) {
            ActivityRouter.getInstance().openCampaignDetail(activity, activity.articleDetail.activityList.get(0).id);
        }
    }
}
