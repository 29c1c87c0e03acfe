/*
 * Passes a delete request's events on to the caller. On success it also broadcasts the
 * DELETE_COMMENT action carrying the deleted id, so any receiver of that action learns which
 * comment went away.
 */
package cn.ixletro.dig.logic.api;

import android.os.Bundle;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.JoyApp;

class DeleteCallback implements DataListener {
    final DataListener callback;
    final String commentId;
    final CommentManager owner;

    DeleteCallback(CommentManager manager, String id, DataListener listener) {
        owner = manager;
        commentId = id;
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
        // The broadcast goes out before the caller's onSuccess, and it is sent even when no caller
        // listener was given.
        Bundle data = new Bundle();
        data.putString("delete_comment_id", commentId);
        JoyApp.getInstance().sendBroadcastAction(
                "cn.ixletro.dig.action.DELETE_COMMENT", data);
        if (callback != null) {
            callback.onSuccess(dataSuccess);
        }
    }
}
