/*
 * Opens the article category screen for the holder's current category, passing its id and type to
 * ActivityRouter. The adapter's context must be an Activity, and a null category is ignored.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.ArticleCategory;
import cn.ixletro.dig.logic.router.ActivityRouter;

class CategoryOpenListener implements View.OnClickListener {
    final ProgramCategoryHolder holder;

    CategoryOpenListener(ProgramCategoryHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ArticleCategory category = holder.getCategory();
        if (category != null) {
            ActivityRouter.getInstance().openArticleCategory(
                    (Activity) holder.adapter.context, category.id, category.type);
        }
    }
}
