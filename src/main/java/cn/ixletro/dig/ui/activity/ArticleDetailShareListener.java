/*
 * Opens the article given at construction through the ActivityRouter singleton when clicked, using
 * the detail activity as the launching context. The clicked view is not used.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.model.Article;
import cn.ixletro.dig.logic.router.ActivityRouter;

class ArticleDetailShareListener implements View.OnClickListener {
    final ArticleDetailActivity activity;
    final Article article;

    ArticleDetailShareListener(ArticleDetailActivity activity, Article article) {
        this.activity = activity;
        this.article = article;
    }

    @Override
    public void onClick(View view) {
        ActivityRouter.getInstance().openArticle(activity, this.article);
    }

}
