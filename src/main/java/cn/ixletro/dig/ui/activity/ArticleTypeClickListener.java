/*
 * Click handler that opens the category page for the article's type, passing its type id and type
 * name.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;
import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class ArticleTypeClickListener implements View.OnClickListener {

    final ArticleDetailActivity activity;

    ArticleTypeClickListener(ArticleDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Requires a loaded detail with both the id and the name non-empty; otherwise the click is
        // ignored.
        if (activity.articleDetail != null && !TextUtils.isEmpty(activity.articleDetail.newTypeId)
                && !TextUtils.isEmpty(activity.articleDetail.newType)) {
            ActivityRouter.getInstance().openArticleCategory(activity, activity.articleDetail.newTypeId, activity.articleDetail.newType);
        }
    }
}
