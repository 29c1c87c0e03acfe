/*
 * Per-image click listener that stores one image URL and, on tap, opens the big-image pager over
 * all of the activity's imageUrls.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * Opens the article's images at the tapped one.
 */
class OnClick implements View.OnClickListener {
    final DetailActivity activity;
    final String imageUrl;

    OnClick(DetailActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        // The start index is looked up at click time; a URL not found in imageUrls gives indexOf's
        // -1.
        ActivityRouter.getInstance().openBigImgPager(activity, activity.imageUrls, activity.imageUrls.indexOf(imageUrl));
    }
}
