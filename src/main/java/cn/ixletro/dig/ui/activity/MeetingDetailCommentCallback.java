/*
 * Data listener for a meeting's comment list, and its onStart does nothing. A failure toasts the
 * error and updates the empty state. A success refreshes the adapter's footer count and view state
 * from starService and then sets the rows. Each step is skipped once the activity is finishing.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

class MeetingDetailCommentCallback implements DataListener {
    final MeetingDetailActivity activity;
    final boolean scrollToEnd;

    MeetingDetailCommentCallback(MeetingDetailActivity activity, boolean scrollToEnd) {
        this.activity = activity;
        this.scrollToEnd = scrollToEnd;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFail(DataFail data) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(data);
            activity.listView.updateEmptyState(data.hasNext, data.noMore);
        }
    }

    @Override
    public void onSuccess(DataSuccess data) {
        if (!activity.isFinishing()) {
            // The adapter may still be null. In that case the footer and state updates are
            // skipped, but the rows are still set.
            if (activity.adapter != null) {
                activity.adapter.updateFootView(activity.starService.totalCount);
                activity.adapter.updateViewState(activity.starService.userAuth);
            }
            List comments = (List) data.data;
            activity.listView.setData(comments, data);
            // When scrollToEnd is set, scrollToComments runs after the rows are in place.
            if (scrollToEnd) {
                activity.scrollToComments();
            }
        }
    }
}
