/*
 * Forwards each click on its view to GiveRecordsActivity.loadRecords, with no checks of its own.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class GiveRecordsSecondClickListener implements View.OnClickListener {
    final GiveRecordsActivity activity;

    GiveRecordsSecondClickListener(GiveRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadRecords();
    }
}
