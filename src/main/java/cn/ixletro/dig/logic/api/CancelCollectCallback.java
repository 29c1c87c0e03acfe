/*
 * Wraps a DataListener for an uncollect request. On success it broadcasts collected set to false
 * for the source id and then forwards success whatever the response data holds, unlike the add
 * callbacks. Start and failure are forwarded when the listener is non-null.
 */
package cn.ixletro.dig.logic.api;

import android.os.Bundle;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.JoyApp;

class CancelCollectCallback implements DataListener {

    CancelCollectCallback(SocialCollectManager manager, String collectType, String targetId, DataListener listener) {
        this.manager = manager;
        this.collectType = collectType;
        this.sourceId = targetId;
        this.listener = listener;
    }
    final SocialCollectManager manager;
    final String collectType;
    final String sourceId;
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
        // Only the exact type "post" selects the post broadcast action. Every other type,
        // including "article" and null, falls to the article action, and both bundles carry the
        // same keys.
        if ("post".equals(collectType)) {
            Bundle bd = new Bundle();
            bd.putString("collect_origin_id", sourceId);
            bd.putBoolean("collected", false);
            JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.COLLECT_POST", bd);
        } else {
            Bundle bd = new Bundle();
            bd.putString("collect_origin_id", sourceId);
            bd.putBoolean("collected", false);
            JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.COLLECT_ARTICLE", bd);
        }

        if (listener != null) {
            listener.onSuccess(success);
        }
    }

}
