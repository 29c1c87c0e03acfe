/*
 * Handles clicks on an article row. It reads the article bound to its ArticleHolder and, when one
 * is bound, asks the router to open it. The adapter context is cast to Activity, so it must be
 * one.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.Article;
import cn.ixletro.dig.logic.router.ActivityRouter;

class ArticleClickListener2 implements View.OnClickListener {
    final ArticleHolder owner;

    ArticleClickListener2(ArticleHolder ah) {
        this.owner = ah;
    }

    @Override
    public void onClick(View v) {
        Article article = this.owner.getArticle();
        if (article != null) {
            // The holder's getArticle returns null before the first bind, so this line runs only
            // for a bound row.
            ActivityRouter.getInstance().openArticle((Activity) this.owner.owner.context, article);
        }
    }
}
