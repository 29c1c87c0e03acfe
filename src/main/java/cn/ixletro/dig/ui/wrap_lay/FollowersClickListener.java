/*
 * On click, calls ActivityRouter.openUserScoreList with the UserHeadLay's user id when a user is
 * bound. Without a user, a user-center layout opens login, and any other layout does nothing.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.os.Bundle;
import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class FollowersClickListener implements View.OnClickListener {
    final UserHeadLay owner;

    FollowersClickListener(UserHeadLay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.user != null) {
            ActivityRouter.getInstance().openUserScoreList(this.owner.activity, this.owner.user.id);
        } else if (this.owner.isUserCenter) {
            ActivityRouter.getInstance().openLogin((Bundle) null);
        }
    }
}
