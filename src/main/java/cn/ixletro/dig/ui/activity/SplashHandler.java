/*
 * Polls on message 1 until the splash activity has home data and its started flag set, and
 * re-posts itself every 50 ms until then. It then hides loading, opens either the introduction
 * screen or the home screen with the activity's data uri, and closes the splash page. The weak
 * reference keeps pending messages from holding the activity, and polling stops once the activity
 * is gone or finishing.
 */
package cn.ixletro.dig.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.logic.router.ActivityRouter;

class SplashHandler extends Handler {
    private final WeakReference<SplashActivity> activityRef;

    public SplashHandler(SplashActivity activity) {
        activityRef = new WeakReference<SplashActivity>(activity);
    }

    private void launchTarget(SplashActivity activity) {
        Bundle extras = new Bundle();
        extras.putParcelable("uri_data", activity.dataUri);
        if (!AppSettings.isIntroduceShown()) {
            ActivityRouter.getInstance().openIntroduce(activity, extras);
        } else {
            ActivityRouter.getInstance().openHome(activity, extras);
        }
        activity.closePage();
    }

    @Override
    public void handleMessage(Message msg) {
        SplashActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 1:
                // wait until the home data is loaded and the splash image is done
                if (activity.homeData != null && activity.started) {
                    activity.hideLoading();
                    launchTarget(activity);
                } else {
                    // Removing queued copies first leaves a single pending poll, so a retry click
                    // and a running poll do not pile up.
                    removeMessages(1);
                    sendEmptyMessageDelayed(1, 50);
                }
                break;
        }
    }
}
