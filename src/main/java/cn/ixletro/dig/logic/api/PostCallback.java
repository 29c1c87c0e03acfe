/*
 * Passes a post request's events on to the caller. On success it first records a statistic: an
 * add-comment event for a top-level comment, or a reply event when a parentId was sent. The
 * statistic is skipped when the activity is null or finishing, but the caller is still notified.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;

import cn.ixletro.dig.logic.action.StatTracker;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class PostCallback implements DataListener {
    final Activity activity;
    /**
     * Fixed when sendComment builds the callback: true only when params.parentId was non-empty.
     */
    final boolean isReply;
    final CommentManager owner;
    final DataListener callback;

    PostCallback(CommentManager manager, Activity context, boolean reply, DataListener listener) {
        activity = context;
        owner = manager;
        isReply = reply;
        callback = listener;
    }

    @Override
    public void onStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onFail(DataFail dataFailure) {
        if (callback != null) {
            callback.onFail(dataFailure);
        }
    }

    @Override
    public void onSuccess(DataSuccess dataSuccess) {
        if (activity != null && !activity.isFinishing()) {
            if (!isReply) {
                StatTracker.recordAddComment(activity);
            } else {
                StatTracker.recordCommentReply(activity);
            }
        }

        if (callback != null) {
            callback.onSuccess(dataSuccess);
        }
    }
}
