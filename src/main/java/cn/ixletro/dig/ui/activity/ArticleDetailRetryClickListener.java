/*
 * Click handler for the article page's retry view; each click starts a new article load through
 * the activity.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class ArticleDetailRetryClickListener implements View.OnClickListener{

    final ArticleDetailActivity activity;

    ArticleDetailRetryClickListener(ArticleDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadArticle();
    }

}
