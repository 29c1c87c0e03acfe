/*
 * Click handler that calls the meeting-detail activity's reload with true on every click.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class MeetingDetailMoreClickListener implements View.OnClickListener {
    final MeetingDetailActivity activity;

    MeetingDetailMoreClickListener(MeetingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reload(true);
    }
}
