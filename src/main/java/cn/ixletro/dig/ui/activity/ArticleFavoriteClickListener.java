/*
 * Click handler that opens the list of users who agreed with the article, passing its id with the
 * "article" type; it does nothing before the detail has loaded.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class ArticleFavoriteClickListener implements View.OnClickListener {

    final ArticleDetailActivity activity;

    ArticleFavoriteClickListener(ArticleDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.articleDetail != null) {
            ActivityRouter.getInstance().openAgreeUserList(activity, activity.articleDetail.id, "article");
        }
    }
}
