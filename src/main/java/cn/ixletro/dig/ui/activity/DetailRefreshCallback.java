package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * A click on the failure page loads the detail again.
 */
class DetailRefreshCallback implements View.OnClickListener {
    final StarDetailActivity activity;

    DetailRefreshCallback(StarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadDetail();
    }
}
