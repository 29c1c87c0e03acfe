/*
 * Resumes a long-post send after a single-file upload whose response carries a relative path. The
 * path is stored as post.voice and the post goes to ThemeService.sendPost with the same listener.
 * A missing or unusable response goes to ThemeService.notifyFailure instead.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class PathUploadCallback implements DataListener {
    final ThemeService manager;
    final LongPostData post;
    final Activity activity;
    final DataListener listener;

    PathUploadCallback(ThemeService manager, LongPostData post, Activity activity, DataListener listener) {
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
    public void onSuccess(DataSuccess successMsg) {
        if (successMsg.data != null) {
            String relativePath = null;
            try {
                // The data is turned into text with toString and then parsed. For example,
                // {"path":"x/y"} gives the relative path "x/y".
                JSONObject jsonObject = new JSONObject(successMsg.data.toString());
                if (jsonObject.has("path"))
                    relativePath = jsonObject.optString("path");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An absent key, an empty path and a parse error all leave relativePath null or empty,
            // and each of them ends in notifyFailure.
            if (!TextUtils.isEmpty(relativePath)) {
                post.voice = relativePath;
                manager.sendPost(activity, post, listener);
            } else {
                manager.notifyFailure(listener);
            }
        } else {
            manager.notifyFailure(listener);
        }
    }
}
