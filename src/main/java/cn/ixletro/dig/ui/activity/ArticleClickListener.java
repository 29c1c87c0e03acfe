/*
 * Click handler bound to one article of the star detail screen, so every tap asks the shared
 * router to open that article from the star screen.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.model.Article;
import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * Opens one of the star's articles.
 */
class ArticleClickListener implements View.OnClickListener {
    final StarDetailActivity activity;
    final Article article;

    ArticleClickListener(StarDetailActivity activity, Article article) {
        this.activity = activity;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openArticle(activity, article);
    }
}
