/*
 * Opens the big-image pager over the activity's imageUrls list, starting at the position of the
 * stored tag.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class ArticleDetailTagClickListener implements View.OnClickListener {
    final ArticleDetailActivity activity;
    final String tag;

    ArticleDetailTagClickListener(ArticleDetailActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        // indexOf returns -1 when the tag is not in imageUrls, and that -1 is passed on unchanged
        // as the start index.
        ActivityRouter.getInstance().openBigImgPager(this.activity, this.activity.imageUrls,
                this.activity.imageUrls.indexOf(this.tag));
    }

}
