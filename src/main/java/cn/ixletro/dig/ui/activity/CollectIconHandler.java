/*
 * Press feedback for the article's collect icon: a translucent background while pressed; on
 * release the background is cleared and setCollectedIcon redraws the icon from the article's
 * state.
 */
package cn.ixletro.dig.ui.activity;

import android.graphics.Color;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

/**
 * Press feedback of the collect button; on release the icon shows the article's collect state
 * again.
 */
class CollectIconHandler implements ViewEventListener {
    final DetailActivity activity;

    CollectIconHandler(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewShown(View view) {
        activity.collectIcon.setBackgroundColor(activity.getResources().getColor(R.color.press_feedback_alpha));
    }

    @Override
    public void onViewHidden(View view) {
        activity.collectIcon.setBackgroundColor(Color.TRANSPARENT);
        // An article detail that is not loaded yet is drawn as not collected.
        activity.setCollectedIcon(activity.collectIcon,
                activity.articleDetail != null && activity.articleDetail.isArticleHasCollected());
    }
}
