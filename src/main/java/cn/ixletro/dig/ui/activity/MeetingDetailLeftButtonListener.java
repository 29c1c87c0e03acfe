/*
 * Forwards each click to the MeetingDetailActivity it was built with, calling openIntro there. The
 * listener keeps no state of its own.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class MeetingDetailLeftButtonListener implements View.OnClickListener {
    final MeetingDetailActivity activity;

    MeetingDetailLeftButtonListener(MeetingDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the meeting intro.
     */
    @Override
    public void onClick(View v) {
        activity.openIntro();
    }
}
