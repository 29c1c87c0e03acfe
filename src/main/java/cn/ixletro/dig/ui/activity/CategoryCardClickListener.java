/*
 * Opens the article category screen for the detail page's recommended category, passing its id and
 * type.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * Opens the recommended category.
 */
class CategoryCardClickListener implements View.OnClickListener {
    final DetailActivity activity;

    CategoryCardClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The category may not be loaded yet, and a click before then does nothing.
        if (activity.category != null) {
            ActivityRouter.getInstance().openArticleCategory(activity, activity.category.id, activity.category.type);
        }
    }
}
