/*
 * Sends the outcome of one list request back to the layout: an error becomes a toast plus an
 * empty-state update, and a page goes to setData together with its PageResult.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.ErrorResult;
import cn.ixletro.dig.logic.callback.LoadCallback;
import cn.ixletro.dig.logic.callback.PageResult;

import java.util.List;

/**
 * Load of a followed list (circles, news or users). Results that come after the screen is
 * finishing are dropped.
 */
class CircleLoadCallback implements LoadCallback {
    final ListViewFriendly lay;
    final Activity activity;
    final boolean loadMore;

    CircleLoadCallback(ListViewFriendly lay, boolean loadMore) {
        this.lay = lay;
        // The layout's context is cast here, so the layout must sit in an Activity or construction
        // throws ClassCastException.
        this.activity = (Activity) lay.getContext();
        this.loadMore = loadMore;
    }

    @Override
    public void onRequestError(ErrorResult error) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(error.code, error.msg);
            lay.updateEmptyState(false, false);
        }
    }

    @Override
    public void onRequestSuccess(PageResult result) {
        if (!activity.isFinishing()) {
            // Items go through as a raw List, since the layout's setData takes a generic list.
            lay.setData((List) result.items, result);
        }
    }
}
