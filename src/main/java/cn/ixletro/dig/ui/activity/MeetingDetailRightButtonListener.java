/*
 * Click listener tied to one MeetingDetailActivity. Each tap asks the shared ActivityRouter
 * singleton to open the charge-score page, passing that activity and no other data.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class MeetingDetailRightButtonListener implements View.OnClickListener {
    final MeetingDetailActivity activity;

    MeetingDetailRightButtonListener(MeetingDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the charge-score page through the router, passing this activity.
     */
    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openChargeScore(activity);
    }
}
