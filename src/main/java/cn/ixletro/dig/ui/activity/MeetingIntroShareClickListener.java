/*
 * Click handler that calls ActivityRouter's openLebaRule with the meeting intro activity as its
 * argument.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class MeetingIntroShareClickListener implements View.OnClickListener {
    final MeetingIntroActivity activity;

    MeetingIntroShareClickListener(MeetingIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openLebaRule(activity);
    }
}
