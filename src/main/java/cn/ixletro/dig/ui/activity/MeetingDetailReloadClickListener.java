/*
 * Click handler that asks the meeting-detail activity to call loadComments with the arguments true
 * and false.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class MeetingDetailReloadClickListener implements View.OnClickListener {
    final MeetingDetailActivity activity;

    MeetingDetailReloadClickListener(MeetingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadComments(true, false);
    }
}
