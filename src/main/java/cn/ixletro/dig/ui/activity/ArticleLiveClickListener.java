/*
 * Calls shareArticle on the live activity when clicked; the clicked view is not read.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class ArticleLiveClickListener implements View.OnClickListener {
    final ArticleLiveActivity activity;

    ArticleLiveClickListener(ArticleLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.shareArticle();
    }

}
