/*
 * Countdown source backed by the activity's meetingDetail. A null detail counts as ended with 0
 * remaining, otherwise getRemaining returns endTimeStamp, and reset refreshes the activity.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.wrap_lay.CountDownDisplay;

class MeetingDetailCountDownListener implements CountDownDisplay {
    final MeetingDetailActivity activity;

    MeetingDetailCountDownListener(MeetingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isEnded() {
        return activity.meetingDetail == null || activity.meetingDetail.isHasEnded();
    }

    @Override
    public int getRemaining() {
        return activity.meetingDetail == null ? 0 : activity.meetingDetail.endTimeStamp;
    }

    @Override
    public void reset() {
        activity.refresh();
    }
}
