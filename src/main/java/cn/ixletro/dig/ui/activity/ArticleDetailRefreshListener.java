/*
 * Comment-list callback for the article page, configured per request. A failure shows the error as
 * a toast and updates the list's empty state. A success refreshes the adapter footer and its
 * permissions, replaces the list data, then may scroll to the content and reload the article
 * status.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

class ArticleDetailRefreshListener implements DataListener{

    final ArticleDetailActivity activity;
    /**
     * When true, a successful load scrolls the page to its content.
     */
    final boolean loadMore;
    /**
     * When true, a successful load also reloads the article's status.
     */
    final boolean refreshHead;

    ArticleDetailRefreshListener(ArticleDetailActivity activity, boolean loadMore, boolean refreshHead){
        this.activity = activity;
        this.loadMore = loadMore;
        this.refreshHead = refreshHead;
    }

    @Override
    public void onStart() {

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
        if (activity.isFinishing()) {
            return;
        }

        // Skipped when no adapter is set. The footer count and view state come from the agree
        // logic's fields, not from this result.
        if (activity.commentAdapter != null) {
            activity.commentAdapter.updateFootView(activity.agreeOperLogic.totalCount);
            activity.commentAdapter.updateViewState(activity.agreeOperLogic.userAuth);
        }

        activity.listView.setData((List)success.data, success);

        if (loadMore) {
            activity.scrollToContent();
        }

        if (refreshHead) {
            activity.loadArticleStatus();
        }
    }
}
