/*
 * Feeds the live screen's comment loads into its list view and drops results once the screen is
 * finishing. The clear flag marks a load that starts again from the first page.
 */
package cn.ixletro.dig.ui.activity;

import java.util.List;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Fills the live comment list; a reload from the start scrolls back to the first row.
 */
class ArticleLiveCommentCallback implements DataListener {
    final ArticleLiveActivity activity;
    final boolean clear;

    ArticleLiveCommentCallback(ArticleLiveActivity activity, boolean clear) {
        this.activity = activity;
        this.clear = clear;
    }

    @Override
    public void onStart() {
        // Only an already empty list is cleared before loading, so rows on screen stay visible
        // while a further page loads.
        if (this.activity.listView.isEmpty()) {
            this.activity.listView.clearData();
        }
    }

    @Override
    public void onFail(DataFail dataFail) {
        if (!this.activity.isFinishing()) {
            Result.toastMsgByErrorCode(dataFail);
            // The failure's hasNext and noMore values let the list choose its footer or empty
            // state.
            this.activity.listView.updateEmptyState(dataFail.hasNext, dataFail.noMore);
        }
    }

    @Override
    public void onSuccess(DataSuccess dataSuccess) {
        if (!this.activity.isFinishing()) {
            this.activity.listView.setData((List) dataSuccess.data, dataSuccess);
            // After a reload from the start, the list jumps to row 0 so the new data is seen from
            // its top.
            if (this.clear) {
                this.activity.listView.getListViewInner().setSelection(0);
            }
        }
    }
}
