package cn.ixletro.dig.logic.api;

import android.app.Activity;

import cn.ixletro.dig.data.model.JoyPic;
import cn.ixletro.dig.data.model.UploadFileInfo;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.ui.JoyApp;

import java.util.List;

/**
 * After the cover and body images upload, writes their results into the post and sends it.
 */
class PostImagesUploadCallback implements UploadListener {
    final ThemeService manager;
    final LongPostData post;
    final Activity activity;
    final DataListener listener;

    PostImagesUploadCallback(ThemeService manager, LongPostData post, Activity activity, DataListener listener) {
        this.manager = manager;
        this.post = post;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        if (listener != null) listener.onStart();
    }

    @Override
    public void onResponse(DataFail failMsg) {
        if (listener != null) listener.onFail(failMsg);
    }

    @Override
    public void onUploaded(List<UploadFileInfo> fileInfos) {
        // Entry 0 is always the cover and the rest follow imageIndexes order. For example, indexes
        // [3,5] put entry 1 into images[3] and entry 2 into images[5].
        post.coverPath = fileInfos.get(0).path;
        if (post.imageIndexes != null && !post.imageIndexes.isEmpty()) {
            int size = post.imageIndexes.size();
            List<UploadFileInfo> imageInfos = fileInfos.subList(1, fileInfos.size());
            for (int i = 0; i < size; i++) {
                int idx = (Integer) post.imageIndexes.get(i);
                UploadFileInfo picInfo = imageInfos.get(i);
                post.images.get(idx).imageInfo = JoyPic.getJoyPicByUploadPic(picInfo);
            }
        }
        // Serialized after the loop so that imagesJson carries the uploaded image info.
        post.imagesJson = JoyApp.getInstance().getGson().toJson(post.images);
        manager.sendPost(activity, post, listener);
    }
}
