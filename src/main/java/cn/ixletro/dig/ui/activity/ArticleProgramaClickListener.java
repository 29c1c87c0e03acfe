/*
 * Opens the category screen for the detail activity's current category, passing its id and type to
 * ActivityRouter. A click while no category is loaded does nothing.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class ArticleProgramaClickListener implements View.OnClickListener {
    final ArticleDetailActivity activity;

    ArticleProgramaClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.category != null) {
            ActivityRouter.getInstance().openArticleCategory(this.activity, this.activity.category.id,
                    this.activity.category.type);
        }
    }

}
