/*
 * Click handler that finishes the meeting intro activity whenever the bound view is clicked.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class MeetingIntroCloseClickListener implements View.OnClickListener {
    final MeetingIntroActivity activity;

    MeetingIntroCloseClickListener(MeetingIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
