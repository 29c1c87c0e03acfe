/*
 * Reloads the live article by calling loadArticle on the activity when clicked; the clicked view
 * is not read.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class ArticleLiveRetryListener implements View.OnClickListener {
    final ArticleLiveActivity activity;

    ArticleLiveRetryListener(ArticleLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 点击重试
        this.activity.loadArticle();
    }

}
