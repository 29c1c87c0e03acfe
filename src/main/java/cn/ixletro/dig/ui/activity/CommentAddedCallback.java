/*
 * Applies a page of comments to the perform detail list. On success it first updates the adapter's
 * footer and view state from commentLoader. It then picks the list background by whether the page
 * has rows and hands the rows to setData. On a refresh it also scrolls back to the list header.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

class CommentAddedCallback implements DataListener {

    /**
     * 外部访问
     */
    final PerformDetailActivity activity;

    /**
     * 是否刷新信息
     */
    final boolean refresh;

    /**
     * 构造
     */
    CommentAddedCallback(PerformDetailActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {
        // do nothing
    }

    @Override
    public void onFail(DataFail fail) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(fail);
            activity.listView.updateEmptyState(fail.hasNext, fail.noMore);
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            // The adapter may not exist yet; in that case only the list itself is updated.
            if (activity.commentAdapter != null) {
                activity.commentAdapter.updateFootView(activity.commentLoader.totalCount);
                activity.commentAdapter.updateViewState(activity.commentLoader.userAuth);
            }

            List curList = (List) success.data;
            // A null or empty page gets list_item_fill_color, and one or more rows get pure_white.
            int bgColorId = curList == null || curList.isEmpty() ? R.color.list_item_fill_color : R.color.pure_white;
            activity.listView.setBackgroundColor(activity.getResources().getColor(bgColorId));

            activity.listView.setData(curList, success);

            if (refresh) {
                activity.scrollListToHeader();
            }
        }
    }
}
