/*
 * Click handler that opens the complete-info screen through the ActivityRouter singleton,
 * whichever view was clicked.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class MeetingIntroMineClickListener implements View.OnClickListener {
    final MeetingIntroActivity activity;

    MeetingIntroMineClickListener(MeetingIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openCompleteInfo();
    }
}
