/*
 * On click, opens ActivityRouter.openChooseAvatar only in a user-center layout, and only when
 * UserSession.requireLogin returns true; otherwise nothing happens.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.router.ActivityRouter;

class LoginCheckClickListener implements View.OnClickListener {
    final UserHeadLay owner;

    LoginCheckClickListener(UserHeadLay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.isUserCenter && UserSession.getInstance().requireLogin()) {
            ActivityRouter.getInstance().openChooseAvatar(this.owner.activity);
        }
    }
}
