package cn.ixletro.dig.ui.activity;

import android.view.View;

class MeetingDetailSignClickListener implements View.OnClickListener {
    final MeetingDetailActivity activity;

    MeetingDetailSignClickListener(MeetingDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Despite the sign name, this click shows the meeting info.
     */
    @Override
    public void onClick(View v) {
        activity.showMeetingInfo();
    }
}
