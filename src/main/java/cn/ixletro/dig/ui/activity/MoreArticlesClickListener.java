/*
 * Opens the full article search list for activity.lastQuery, which is read at click time, so it
 * uses whatever query the activity last stored.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;
import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class MoreArticlesClickListener implements View.OnClickListener {
    final GlobalSearchActivity activity;

    MoreArticlesClickListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openSearchArticleList((Context) activity, activity.lastQuery);
    }
}
