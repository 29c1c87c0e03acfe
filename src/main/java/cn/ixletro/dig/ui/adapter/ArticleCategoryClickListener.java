/*
 * Opens the article category screen for the category bound to the holder when its view is clicked,
 * passing the category's id and type to the router.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.ArticleCategory;
import cn.ixletro.dig.logic.router.ActivityRouter;

class ArticleCategoryClickListener implements View.OnClickListener {
    final ArticleCategoryHolder holder;

    ArticleCategoryClickListener(ArticleCategoryHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ArticleCategory data = holder.getCategory();
        // With no category the click is ignored; otherwise the adapter's context must be an
        // Activity for the cast to succeed.
        if (data != null) {
            ActivityRouter.getInstance().openArticleCategory((Activity) holder.adapter.context, data.id, data.type);
        }
    }
}
