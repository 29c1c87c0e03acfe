/*
 * Swaps the share drawable on the ImageView given at construction: top_share_active when the
 * watched view is shown, top_share_inactive when it is hidden. The callbacks' view argument is
 * ignored.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class ArticleImgShareIconCallback implements ViewEventListener {
    final ArticleImgActivity activity;
    final ImageView icon;

    ArticleImgShareIconCallback(ArticleImgActivity activity, ImageView icon) {
        this.activity = activity;
        this.icon = icon;
    }

    @Override
    public void onViewShown(View view) {
        this.icon.setImageResource(R.drawable.top_share_active);
    }

    @Override
    public void onViewHidden(View view) {
        this.icon.setImageResource(R.drawable.top_share_inactive);
    }
}
