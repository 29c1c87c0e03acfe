/*
 * Second step of an image comment: receives the upload results, turns them into JSON with the
 * app's Gson, stores that in params.imagesJson and hands the params to CommentManager.sendComment
 * with the same caller listener. Upload start and failure events go straight to the caller, so a
 * failed upload never reaches the post step.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;

import cn.ixletro.dig.data.model.UploadFileInfo;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.ui.JoyApp;

import java.util.List;

class ImageUploadCallback implements UploadListener {
    final Activity activity;
    final DataListener callback;
    final CommentManager owner;
    final CommentParams params;

    ImageUploadCallback(CommentManager manager, CommentParams params,
                        Activity activity, DataListener listener) {
        owner = manager;
        this.params = params;
        this.activity = activity;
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
    public void onSuccess(List<UploadFileInfo> list) {
        // The whole result list is stored as one JSON string, which canPostImages later treats as
        // the attachment.
        this.params.imagesJson =
                JoyApp.getInstance().getGson().toJson(list);

        owner.sendComment(activity, this.params, callback);
    }
}
