/*
 * Click handler that opens the article's source link in the app's web page, with the source name
 * passed as its title.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;
import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class ArticleSourceClickListener implements View.OnClickListener {

    final ArticleDetailActivity activity;

    ArticleSourceClickListener(ArticleDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both the name and the link must be non-empty; a missing detail or either field being
        // empty makes the click do nothing.
        if (activity.articleDetail != null
                && !TextUtils.isEmpty(activity.articleDetail.source)
                && !TextUtils.isEmpty(activity.articleDetail.sourceLink)) {
            ActivityRouter.getInstance().openWeb(activity, activity.articleDetail.sourceLink, activity.articleDetail.source);
        }
    }
}
