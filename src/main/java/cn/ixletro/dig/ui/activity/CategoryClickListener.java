/*
 * Opens the article-category screen for one category when its view is tapped, passing that
 * category's id and type through the shared ActivityRouter, with the search activity as the
 * context.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.model.ArticleCategory;
import cn.ixletro.dig.logic.router.ActivityRouter;

class CategoryClickListener implements View.OnClickListener {
    final GlobalSearchActivity activity;
    final ArticleCategory category;

    CategoryClickListener(GlobalSearchActivity activity, ArticleCategory category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openArticleCategory(activity, category.id, category.type);
    }
}
