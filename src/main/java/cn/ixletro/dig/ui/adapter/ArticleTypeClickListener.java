/*
 * Handles clicks on an article's category parts (the avatar, the user area and the column label).
 * It opens the category page using the bound article's newTypeId and newType. Clicks with no bound
 * article are ignored, and the adapter context must be an Activity.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.Article;
import cn.ixletro.dig.logic.router.ActivityRouter;

class ArticleTypeClickListener implements View.OnClickListener {
    final ArticleHolder owner;

    ArticleTypeClickListener(ArticleHolder ah) {
        this.owner = ah;
    }

    @Override
    public void onClick(View v) {
        Article article = this.owner.getArticle();
        if (article != null) {
            ActivityRouter.getInstance().openArticleCategory((Activity) this.owner.owner.context, article.newTypeId, article.newType);
        }
    }
}
