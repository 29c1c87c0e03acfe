/*
 * Click handler that calls the activity's agreeOrCombat with true and ignores which view was
 * clicked.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class ArticleDetailCommentClickListener implements View.OnClickListener{

    final ArticleDetailActivity activity;

    ArticleDetailCommentClickListener(ArticleDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.agreeOrCombat(true);
    }
}
