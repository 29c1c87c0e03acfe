/*
 * Second step of a voice comment: reads the stored file path from the upload response and builds a
 * Voice from that path and the recorded length. The Voice is turned into JSON with Gson and stored
 * in params.voiceJson before CommentManager.sendComment is called. A missing payload or path gives
 * the caller the manager's generic failure instead of a post.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;
import android.text.TextUtils;

import cn.ixletro.dig.data.model.Voice;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.JoyApp;

import org.json.JSONException;
import org.json.JSONObject;

class VoiceUploadCallback implements DataListener {
    final DataListener callback;
    final CommentManager owner;
    final CommentParams params;
    final Activity activity;

    VoiceUploadCallback(CommentManager manager, CommentParams params,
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
    public void onSuccess(DataSuccess dataSuccess) {
        // Without a payload there is no path to reference, so the caller gets a failure and
        // nothing is posted.
        if (dataSuccess.data == null) {
            owner.reportFailure(callback);
            return;
        }
        String filename = null;
        try {
            // The payload is parsed again from its string form. A malformed payload is printed and
            // leaves filename null, which the empty check below turns into a failure.
            JSONObject data = new JSONObject(dataSuccess.data.toString());
            if (data.has("path")) {
                filename = data.optString("path");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This check also catches a payload that has no "path" key.
        if (TextUtils.isEmpty(filename)) {
            owner.reportFailure(callback);
            return;
        }

        // The Voice pairs the server's path with the length recorded before upload, so voiceJson
        // carries both values sendComment needs.
        Voice voice = new Voice();
        voice.path = filename;
        voice.length = this.params.voiceLength;
        this.params.voiceJson =
                JoyApp.getInstance().getGson().toJson(voice);

        owner.sendComment(activity, this.params, callback);
    }
}
