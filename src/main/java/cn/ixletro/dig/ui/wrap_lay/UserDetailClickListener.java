package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class UserDetailClickListener implements View.OnClickListener {
    final UserHeadLay owner;

    UserDetailClickListener(UserHeadLay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // With a bound user this opens that user's post list; without one, only the user center
        // prompts login.
        if (this.owner.user != null) {
            ActivityRouter.getInstance().openPersonalPostList((Context) this.owner.activity, this.owner.user.id);
        } else if (this.owner.isUserCenter) {
            ActivityRouter.getInstance().openLogin((Bundle) null);
        }
    }
}
