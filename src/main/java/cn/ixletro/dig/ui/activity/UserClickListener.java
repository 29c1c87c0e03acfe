/*
 * Opens the personal page of one search-result user through ActivityRouter, passing that user's id
 * and the search activity as the context.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.model.SearchUser;
import cn.ixletro.dig.logic.router.ActivityRouter;

class UserClickListener implements View.OnClickListener {
    final GlobalSearchActivity activity;
    final SearchUser user;

    UserClickListener(GlobalSearchActivity activity, SearchUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openPersonal(
                activity, user.id);
    }
}
