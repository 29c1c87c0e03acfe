/*
 * On click, calls ActivityRouter.openLebaRule2 with the activity of the owning UserHeadLay;
 * nothing else is checked first.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class MessageClickListener implements View.OnClickListener {
    final UserHeadLay owner;

    MessageClickListener(UserHeadLay owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openLebaRule2(this.owner.activity);
    }
}
