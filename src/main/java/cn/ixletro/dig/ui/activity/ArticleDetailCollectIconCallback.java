/*
 * Switches the activity's collect icon between its active and inactive drawables as the watched
 * view is shown or hidden.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class ArticleDetailCollectIconCallback implements ViewEventListener {
    final ArticleDetailActivity activity;

    ArticleDetailCollectIconCallback(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewShown(View view) {
        this.activity.collectIcon.setImageResource(R.drawable.collect_active);
    }

    @Override
    public void onViewHidden(View view) {
        this.activity.collectIcon.setImageResource(R.drawable.collect_inactive);
        // After resetting to the inactive drawable, passes the icon to setCollectIcon with the
        // article's collected flag, using false while articleDetail is still null.
        this.activity.setCollectIcon(this.activity.collectIcon,
                (this.activity.articleDetail == null) ? false : this.activity.articleDetail
                        .isArticleHasCollected());
    }
}
