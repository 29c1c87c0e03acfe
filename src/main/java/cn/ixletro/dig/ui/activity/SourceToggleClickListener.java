/*
 * Click handler on the article detail screen that opens the article's sourceLink in a web page,
 * passing source as the second router argument.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;
import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * Opens the article's source page, when it has a source and a link.
 */
class SourceToggleClickListener implements View.OnClickListener {
    final DetailActivity activity;

    SourceToggleClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All three checks run at click time, so the click does nothing if no detail is loaded or
        // the source name or link is empty.
        if (activity.articleDetail != null && !TextUtils.isEmpty(activity.articleDetail.source)
                && !TextUtils.isEmpty(activity.articleDetail.sourceLink)) {
            ActivityRouter.getInstance().openWeb(activity, activity.articleDetail.sourceLink, activity.articleDetail.source);
        }
    }
}
