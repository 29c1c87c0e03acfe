/*
 * Same shape as ArticleCollectCallback but for posts. Success with non-null data broadcasts the
 * post id with collected set to true on the post collect action, then forwards to the wrapped
 * listener; null data skips both steps.
 */
package cn.ixletro.dig.logic.api;

import android.os.Bundle;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.JoyApp;

class PostCollectCallback implements DataListener {

    PostCollectCallback(SocialCollectManager manager, String postId, DataListener listener) {
        this.manager = manager;
        this.postId = postId;
        this.listener = listener;
    }

    final SocialCollectManager manager;
    final String postId;
    /**
     * May be null, and every callback checks it before forwarding.
     */
    final DataListener listener;

    @Override
    public void onStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onFail(DataFail fail) {
        if (listener != null) {
            listener.onFail(fail);
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (success.data != null) {
            Bundle bd = new Bundle();
            bd.putString("collect_origin_id", postId);
            bd.putBoolean("collected", true);
            JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.COLLECT_POST", bd);

            if (listener != null) {
                listener.onSuccess(success);
            }
        }
    }
}
