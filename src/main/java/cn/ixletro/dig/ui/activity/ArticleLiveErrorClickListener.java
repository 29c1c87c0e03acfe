/*
 * A tap on the live screen's failure page reloads the comments with the clear flag set, starting
 * again from the first page.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * Reloads the live comments from the start.
 */
class ArticleLiveErrorClickListener implements View.OnClickListener {
    final ArticleLiveActivity activity;

    ArticleLiveErrorClickListener(ArticleLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.loadComments(true);
    }
}
