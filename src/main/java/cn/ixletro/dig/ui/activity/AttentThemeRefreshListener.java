package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * A click on the failure page loads the counts again, as a resume does.
 */
class AttentThemeRefreshListener implements View.OnClickListener {
    final AttentThemePostListActivity activity;

    AttentThemeRefreshListener(AttentThemePostListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reloadOnResume();
    }
}
