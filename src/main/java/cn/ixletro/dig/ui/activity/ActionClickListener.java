package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * Opens the subscribe page from the subscribe list's title bar.
 */
class ActionClickListener implements View.OnClickListener {
    final SubscribeListActivity activity;

    ActionClickListener(SubscribeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startSubscribe();
    }
}
