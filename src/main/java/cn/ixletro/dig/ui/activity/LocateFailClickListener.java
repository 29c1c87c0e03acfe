package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * A click on the failure page locates again.
 */
class LocateFailClickListener implements View.OnClickListener {
    final StarLocListActivity activity;

    LocateFailClickListener(StarLocListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initLocator();
    }
}
