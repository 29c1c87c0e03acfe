/*
 * Click handler for a row's score label that opens the router's openLebaRule2 screen, casting the
 * adapter's context to an Activity.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class MoreClickListener implements View.OnClickListener {
    final SocialUserHolder socialUserHolder;

    MoreClickListener(SocialUserHolder holder) {
        socialUserHolder = holder;
    }

    @Override
    public void onClick(View view) {
        ActivityRouter.getInstance().openLebaRule2((Activity) socialUserHolder.owner.context);
    }
}
