/*
 * Handles one page request for the personal page's post list. An empty list is cleared when the
 * request starts, and a failure shows a toast and updates the load-more state. A successful page
 * goes to activity.showPosts along with the whole success object.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

class NextPageCallback implements DataListener {

    /**
     * 外部访问
     */
    final PersonalActivity activity;

    /**
     * 构造
     */
    NextPageCallback(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // A list that already has rows is left alone, so a page request does not wipe visible data
        // before its result arrives.
        if (!activity.isFinishing() && activity.listView.isEmpty()) {
            activity.listView.clearData();
        }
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
            List curList = (List) success.data;
            activity.showPosts(curList, success);
        }
    }
}
