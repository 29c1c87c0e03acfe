/*
 * Success listener that opens the give-score result screen through ActivityRouter for the
 * activity's meetingId, with the meeting-detail activity as the context.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.wrap_lay.SuccessListener;

class MeetingDetailReserveSuccessListener implements SuccessListener {
    final MeetingDetailActivity activity;

    MeetingDetailReserveSuccessListener(MeetingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ActivityRouter.getInstance().openGiveScoreResult(activity, activity.meetingId);
    }
}
