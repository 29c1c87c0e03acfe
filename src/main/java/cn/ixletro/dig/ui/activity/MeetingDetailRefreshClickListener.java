/*
 * Click handler that calls the meeting-detail activity's share method, not a refresh, each time it
 * is clicked.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class MeetingDetailRefreshClickListener implements View.OnClickListener {
    final MeetingDetailActivity activity;

    MeetingDetailRefreshClickListener(MeetingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.share();
    }
}
