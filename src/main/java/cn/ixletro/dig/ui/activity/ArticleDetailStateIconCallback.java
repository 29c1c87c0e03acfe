/*
 * Switches the header mode icon given at construction to header_mode_image_selected while the
 * watched view is shown, and back to header_mode_image when it is hidden. The callbacks' view
 * argument is ignored.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class ArticleDetailStateIconCallback implements ViewEventListener {
    final ArticleDetailActivity activity;
    final ImageView icon;

    ArticleDetailStateIconCallback(ArticleDetailActivity activity, ImageView icon) {
        this.activity = activity;
        this.icon = icon;
    }

    @Override
    public void onViewShown(View view) {
        this.icon.setImageResource(R.drawable.header_mode_image_selected);
    }

    @Override
    public void onViewHidden(View view) {
        this.icon.setImageResource(R.drawable.header_mode_image);
    }
}
