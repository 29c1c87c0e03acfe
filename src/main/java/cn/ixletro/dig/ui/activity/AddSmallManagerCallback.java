/*
 * Feeds one paged member-list request into activity.memberList. A refresh resets and empties the
 * list before loading, a failure shows a toast and updates the list's load-more state, and a
 * success passes the rows and the success object to setData. Results that arrive after the
 * activity starts finishing are dropped.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

class AddSmallManagerCallback implements DataListener {

    /**
     * 外部访问
     */
    final AddSmallManagerActivity activity;

    /**
     * 刷新还是下一页
     */
    final boolean refresh;

    /**
     * 构造
     */
    AddSmallManagerCallback(AddSmallManagerActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {
        // Only a refresh resets the list; a next-page request keeps the rows already shown so that
        // setData can add to them.
        if (refresh) {
            activity.memberList.reload();
            activity.memberList.clearData();
        }
    }

    @Override
    public void onFail(DataFail fail) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(fail);
            activity.memberList.updateEmptyState(fail.hasNext, fail.noMore);
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            List curList = (List) success.data;
            activity.memberList.setData(curList, success);
        }
    }
}
