/*
 * Swaps the toolbar like drawable on the ImageView given at construction: toolbar_like_active when
 * the watched view is shown, toolbar_like_inactive when hidden. The view argument of the callbacks
 * goes unused.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class ArticleImgFavIconCallback implements ViewEventListener {
    final ArticleImgActivity activity;
    final ImageView icon;

    ArticleImgFavIconCallback(ArticleImgActivity activity, ImageView icon) {
        this.activity = activity;
        this.icon = icon;
    }

    @Override
    public void onViewShown(View view) {
        this.icon.setImageResource(R.drawable.toolbar_like_active);
    }

    @Override
    public void onViewHidden(View view) {
        this.icon.setImageResource(R.drawable.toolbar_like_inactive);
    }
}
