/*
 * Swaps the return icon on the ImageView given at construction: top_return_active when the watched
 * view is shown, mode_image_return when it is hidden. The callback's view argument is not read.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class ArticleImgIconCallback implements ViewEventListener {
    final ArticleImgActivity activity;
    final ImageView icon;

    ArticleImgIconCallback(ArticleImgActivity activity, ImageView icon) {
        this.activity = activity;
        this.icon = icon;
    }

    @Override
    public void onViewShown(View view) {
        this.icon.setImageResource(R.drawable.top_return_active);
    }

    @Override
    public void onViewHidden(View view) {
        this.icon.setImageResource(R.drawable.mode_image_return);
    }
}
