/*
 * Click handler that opens the article category page for the category held by an
 * ArticleCategoryHolder2, passing its id and type.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.ArticleCategory;
import cn.ixletro.dig.logic.router.ActivityRouter;

class CategoryClickListener implements View.OnClickListener {
    final ArticleCategoryHolder2 holder;

    CategoryClickListener(ArticleCategoryHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // 获取分类数据
        final ArticleCategory article = holder.getArticle();

        if (article != null) {
            // The adapter context is cast to Activity, so the adapter must be built with an
            // Activity context or this throws ClassCastException.
            ActivityRouter.getInstance().openArticleCategory(
                    (Activity) holder.adapter.context, article.id, article.type);
        }
    }
}
