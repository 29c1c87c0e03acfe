package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * A click on a list's error view retries the screen's load through onRefresh.
 */
class ErrorViewClickListener implements View.OnClickListener {
    final BaseActivity activity;

    ErrorViewClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRefresh();
    }
}
