/*
 * Toggles following of one search-result user: if the user is not yet followed it calls
 * attentionUser, otherwise confirmAttention, each time with a new GlobalSearchResultCallback that
 * shows a toast for the outcome.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.model.SearchUser;

class UserFollowClickListener implements View.OnClickListener {
    final GlobalSearchActivity activity;
    final SearchUser user;

    UserFollowClickListener(GlobalSearchActivity activity, SearchUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        final boolean follow = !user.isBeFollowed();

        // Called before recordService is read on either branch.
        activity.ensureServices();
        if (follow) {
            activity.recordService.attentionUser(activity, user.id, new GlobalSearchResultCallback(activity));
        } else {
            activity.recordService.confirmAttention(activity, user.id, new GlobalSearchResultCallback(activity));
        }
    }
}
