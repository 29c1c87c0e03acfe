package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * The label of the avatar row opens the list of the users who agreed.
 */
class AgreeMoreClickListener implements View.OnClickListener {
    final DetailActivity activity;

    AgreeMoreClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.articleDetail != null) {
            ActivityRouter.getInstance().openAgreeUserList(activity, activity.articleDetail.id, "article");
        }
    }
}
