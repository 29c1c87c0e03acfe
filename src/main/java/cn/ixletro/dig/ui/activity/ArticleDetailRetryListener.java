/*
 * On click, calls scrollToContent on the detail activity; the clicked view itself is not read.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class ArticleDetailRetryListener implements View.OnClickListener {
    final ArticleDetailActivity activity;

    ArticleDetailRetryListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.scrollToContent();
    }

}
