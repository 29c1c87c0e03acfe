/*
 * Resumes a long-post send once its files are uploaded. Start and failure go to the wrapped
 * listener. On success the updated post goes back to ThemeService.sendPost with the same activity
 * and listener. The caller's onSuccess therefore comes from the send step, not from the upload.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;

import cn.ixletro.dig.data.model.UploadFileInfo;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.ui.JoyApp;

import java.util.List;

/**
 * Stores the whole upload result on the post as imageJsonList, then sends the post.
 */
class DetailUploadCallback implements UploadListener {
    final ThemeService manager;
    final LongPostData post;
    final Activity activity;
    final DataListener listener;

    DetailUploadCallback(ThemeService manager, LongPostData post, Activity activity, DataListener listener) {
        this.manager = manager;
        this.post = post;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if (listener != null) listener.onStart();
    }

    @Override
    public void onFail(DataFail failMsg) {
        if (listener != null) listener.onFail(failMsg);
    }

    @Override
    public void onSuccess(List<UploadFileInfo> fileInfos) {
        // Gson writes an empty list as [] and a null list as null, and either string is stored
        // unchanged.
        post.imageJsonList = JoyApp.getInstance().getGson().toJson(fileInfos);
        manager.sendPost(activity, post, listener);
    }
}
