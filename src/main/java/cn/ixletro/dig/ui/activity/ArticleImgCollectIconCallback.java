/*
 * Switches the image screen's collectButton between the active and inactive toolbar drawables as
 * the watched view is shown or hidden.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class ArticleImgCollectIconCallback implements ViewEventListener {
    final ArticleImgActivity activity;

    ArticleImgCollectIconCallback(ArticleImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewShown(View view) {
        this.activity.collectButton.setImageResource(R.drawable.toolbar_collect_active);
    }

    @Override
    public void onViewHidden(View view) {
        this.activity.collectButton.setImageResource(R.drawable.toolbar_collect_inactive);
        // After resetting to the inactive image, updateCollectIcon gets the article's collected
        // flag, or false while article is still null.
        this.activity.updateCollectIcon((this.activity.article == null) ? false
                : this.activity.article.isArticleHasCollected());
    }
}
