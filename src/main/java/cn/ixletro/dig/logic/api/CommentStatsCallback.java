/*
 * Wraps a caller's listener for comment-list loads, passing on start, failure and success
 * unchanged while copying list statistics from the response into the owning CommentManager. The
 * statistics come from parsing dataSuccess.url as a JSON object. A parse error is printed, and the
 * listener is still told of success.
 */
package cn.ixletro.dig.logic.api;

import org.json.JSONException;
import org.json.JSONObject;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class CommentStatsCallback implements DataListener {
    /**
     * True only for order-2 fetches; controls whether totalCount is written.
     */
    final boolean fetchTotal;
    final DataListener callback;
    final CommentManager owner;

    CommentStatsCallback(CommentManager manager, boolean isTopFetch, DataListener listener) {
        owner = manager;
        fetchTotal = isTopFetch;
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
        // Each field is copied only when its key is present, so a response that lacks a key keeps
        // the manager's earlier value. The stats are written before the caller's onSuccess runs,
        // so the caller can read them there.
        if (dataSuccess.url != null) {
            try {
                JSONObject result = new JSONObject(dataSuccess.url);
                if (fetchTotal && result.has("totalCommentsCount")) {
                    owner.totalCount = result.optInt("totalCommentsCount");
                }
                if (result.has("userAuth")) {
                    owner.userAuth = result.optInt("userAuth");
                }
                if (result.has("lastUpdateTime")) {
                    owner.lastUpdateTime = result.optLong("lastUpdateTime");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (callback != null) {
            callback.onSuccess(dataSuccess);
        }
    }
}
