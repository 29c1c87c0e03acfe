/*
 * Opens the page of the article captured at construction when clicked, launching it from the topic
 * activity through the router, so each instance serves one article.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.model.Article;
import cn.ixletro.dig.logic.router.ActivityRouter;

class TopicArticleDetailListener implements View.OnClickListener {
    final TopicActivity activity;
    final Article article;

    TopicArticleDetailListener(TopicActivity activity, Article article) {
        this.activity = activity;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openArticle(activity, article);
    }
}
