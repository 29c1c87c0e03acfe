package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * A click on the failure page shows the loading view and loads the followed themes again.
 */
class AttentionEditRefreshListener implements View.OnClickListener {
    final AttentionEditActivity activity;

    AttentionEditRefreshListener(AttentionEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoadingView();
        activity.loadFollowedThemes();
    }
}
