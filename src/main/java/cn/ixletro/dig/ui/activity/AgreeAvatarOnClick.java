/*
 * Each avatar in the detail screen's agree row gets its own listener bound to one UserAgree. On a
 * click, that user's userId goes to ActivityRouter.openPersonal.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.model.UserAgree;
import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * Opens the profile of the user behind an agree avatar.
 */
class AgreeAvatarOnClick implements View.OnClickListener {
    final DetailActivity activity;
    final UserAgree userAgree;

    AgreeAvatarOnClick(DetailActivity activity, UserAgree userAgree) {
        this.activity = activity;
        this.userAgree = userAgree;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openPersonal(activity, userAgree.userId);
    }
}
