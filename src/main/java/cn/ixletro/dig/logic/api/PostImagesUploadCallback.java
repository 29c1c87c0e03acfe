/*
 * Resumes a long-post send after its cover and content images are uploaded. The upload results
 * fill the post's cover path and the content items named by positions. The items are then
 * serialized, and the post goes to ThemeService.sendPost with the same listener.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;

import cn.ixletro.dig.data.model.JoyPic;
import cn.ixletro.dig.data.model.UploadFileInfo;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.ui.JoyApp;

import java.util.List;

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
    public void onStart() {
        if (listener != null) listener.onStart();
    }

    @Override
    public void onFail(DataFail failMsg) {
        if (listener != null) listener.onFail(failMsg);
    }

    @Override
    public void onSuccess(List<UploadFileInfo> fileInfos) {
        // Entry 0 is always the cover and the rest follow positions order. For example, positions
        // [3,5] put entry 1 into contentItems[3] and entry 2 into contentItems[5].
        post.coverPath = fileInfos.get(0).path;
        // With no positions only the cover is set, and contentItems are serialized unchanged.
        if (post.positions != null && !post.positions.isEmpty()) {
            int size = post.positions.size();
            // fileInfos must hold at least positions.size() + 1 entries. With fewer,
            // imageInfos.get(i) throws IndexOutOfBoundsException, and an empty list already fails
            // at get(0).
            List<UploadFileInfo> imageInfos = fileInfos.subList(1, fileInfos.size());
            for (int i = 0; i < size; i++) {
                // Each element of positions is cast, so every element must be an Integer and a
                // valid index into contentItems.
                int idx = (Integer) post.positions.get(i);
                UploadFileInfo picInfo = imageInfos.get(i);
                post.contentItems.get(idx).imageInfo = JoyPic.getJoyPicByUploadPic(picInfo);
            }
        }
        // Serialized after the loop so that multiTextList carries the uploaded image info.
        post.multiTextList = JoyApp.getInstance().getGson().toJson(post.contentItems);
        manager.sendPost(activity, post, listener);
    }
}
