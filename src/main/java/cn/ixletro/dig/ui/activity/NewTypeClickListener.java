/*
 * Click listener that reads the activity's articleDetail at click time, not at creation, and
 * routes to that article's category page.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;
import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * Opens the category the article was published in.
 */
class NewTypeClickListener implements View.OnClickListener {
    final DetailActivity activity;

    NewTypeClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tap does nothing unless the detail has loaded and both the category id and name are
        // non-empty; for example, an article still loading (articleDetail null) is ignored.
        if (activity.articleDetail != null && !TextUtils.isEmpty(activity.articleDetail.newTypeId)
                && !TextUtils.isEmpty(activity.articleDetail.newType)) {
            ActivityRouter.getInstance().openArticleCategory(activity, activity.articleDetail.newTypeId,
                    activity.articleDetail.newType);
        }
    }
}
