/*
 * Swaps the art_star drawable on the ImageView given at construction: the active image when the
 * watched view is shown, the inactive one when hidden. The callbacks' own view argument is not
 * used.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class ArticleDetailLikeIconCallback implements ViewEventListener {
    final ArticleDetailActivity activity;
    final ImageView icon;

    ArticleDetailLikeIconCallback(ArticleDetailActivity activity, ImageView icon) {
        this.activity = activity;
        this.icon = icon;
    }

    @Override
    public void onViewShown(View view) {
        this.icon.setImageResource(R.drawable.art_star_active);
    }

    @Override
    public void onViewHidden(View view) {
        this.icon.setImageResource(R.drawable.art_star_inactive);
    }
}
