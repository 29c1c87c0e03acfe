/*
 * Click handler bound to one article when it is built, so every tap asks the shared router to open
 * that same article from the detail screen.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.model.Article;
import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * Opens the recommended article.
 */
class ArticleCardClickListener implements View.OnClickListener {
    final DetailActivity activity;
    final Article article;

    ArticleCardClickListener(DetailActivity activity, Article article) {
        this.activity = activity;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openArticle(activity, article);
    }
}
