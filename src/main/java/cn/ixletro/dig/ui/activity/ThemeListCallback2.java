/*
 * Puts one page of themes into the list it was given. A refresh reloads and empties that list at
 * start, a failure shows a toast and updates its load-more state, and a success passes the rows
 * and the success object to setData. Because the list is a parameter, the same class can serve
 * several tab lists.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

import java.util.List;

class ThemeListCallback2 implements DataListener {

    /**
     * 外部访问
     */
    final MyThemeListActivity activity;

    /**
     * 外部访问
     */
    final ListViewFriendly listView;

    /**
     * 刷新还是下一页
     */
    final boolean refresh;

    /**
     * 构造
     */
    ThemeListCallback2(MyThemeListActivity activity, ListViewFriendly listView, boolean refresh) {
        this.activity = activity;
        this.listView = listView;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {
        // A next-page request keeps the existing rows so the new page can follow them.
        if (refresh) {
            listView.reload();
            listView.clearData();
        }
    }

    @Override
    public void onFail(DataFail fail) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(fail);
            listView.updateEmptyState(fail.hasNext, fail.noMore);
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            List curData = (List) success.data;
            listView.setData(curData, success);
        }
    }
}
