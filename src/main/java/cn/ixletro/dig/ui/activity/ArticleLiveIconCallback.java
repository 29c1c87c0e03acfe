/*
 * Sets themeView's background to article_live_night while the watched view is shown and to
 * article_live_day when it is hidden.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class ArticleLiveIconCallback implements ViewEventListener {
    final ArticleLiveActivity activity;

    ArticleLiveIconCallback(ArticleLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewShown(View view) {
        this.activity.themeView.setBackgroundResource(R.drawable.article_live_night);
    }

    @Override
    public void onViewHidden(View view) {
        this.activity.themeView.setBackgroundResource(R.drawable.article_live_day);
    }
}
