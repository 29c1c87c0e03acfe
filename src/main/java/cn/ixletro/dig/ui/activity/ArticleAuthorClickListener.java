/*
 * Click handler that opens the personal page of the article's author, using the detail held by the
 * activity; it does nothing until that detail has loaded with a non-empty author id.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;
import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class ArticleAuthorClickListener implements View.OnClickListener {

    final ArticleDetailActivity activity;

    ArticleAuthorClickListener(ArticleDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.articleDetail != null && !TextUtils.isEmpty(activity.articleDetail.authorUserId)) {
            ActivityRouter.getInstance().openPersonal(activity, activity.articleDetail.authorUserId);
        }
    }
}
