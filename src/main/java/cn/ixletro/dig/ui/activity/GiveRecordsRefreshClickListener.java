/*
 * Forwards each click on its view to GiveRecordsActivity.shareMeeting, with no checks of its own.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class GiveRecordsRefreshClickListener implements View.OnClickListener {
    final GiveRecordsActivity activity;

    GiveRecordsRefreshClickListener(GiveRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareMeeting();
    }
}
