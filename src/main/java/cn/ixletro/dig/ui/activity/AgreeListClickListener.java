package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * Opens the list of the users who agreed with the article.
 */
class AgreeListClickListener implements View.OnClickListener {
    final DetailActivity activity;

    AgreeListClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.articleDetail != null) {
            ActivityRouter.getInstance().openAgreeUserList(activity, activity.articleDetail.id, "article");
        }
    }
}
