/*
 * Restarts the splash handler's polling on click, removing any queued message 1 first so that only
 * the new one is queued.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class SplashRetryClickListener implements View.OnClickListener {

    final SplashActivity activity;

    SplashRetryClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handler.removeMessages(1);
        activity.handler.sendEmptyMessage(1);
    }
}
