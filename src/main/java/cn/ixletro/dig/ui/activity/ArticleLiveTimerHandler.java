package cn.ixletro.dig.ui.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Polls the live article for new comments every 15 seconds while its notifications are on.
 */
class ArticleLiveTimerHandler extends Handler {
    /**
     * A weak reference, so a queued poll does not keep a finished activity alive.
     */
    private final WeakReference<ArticleLiveActivity> activityRef;

    ArticleLiveTimerHandler(ArticleLiveActivity activity) {
        activityRef = new WeakReference<ArticleLiveActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        ArticleLiveActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (msg.what == 1) {
            activity.loadNewComments();
            if (activity.isNotifyOn) {
                sendEmptyMessageDelayed(1, 15000L);
            }
        }
    }
}
