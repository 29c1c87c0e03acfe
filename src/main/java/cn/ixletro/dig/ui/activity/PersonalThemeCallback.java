/*
 * Fills the personal page's theme pager from a list of themes and, on a refresh, then starts
 * loading the post list. After setThemeData, the pager and its header tip are shown or hidden
 * together, depending on whether the pager holds any themes.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

class PersonalThemeCallback implements DataListener {

    /**
     * 外部访问
     */
    final PersonalActivity activity;

    /**
     * 是否刷新
     */
    final boolean refresh;

    /**
     * 构造
     */
    PersonalThemeCallback(PersonalActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {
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
            // A null payload leaves the pager and the tip as they were, but a refresh still goes
            // on to loadNextPage below.
            if (success.data != null) {
                List curList = (List) success.data;
                activity.attentionPager.setThemeData(curList);

                if (activity.attentionPager.isEmpty()) {
                    activity.attentionPager.setVisibility(View.GONE);
                    activity.headerTip.setVisibility(View.GONE);
                } else {
                    activity.attentionPager.setVisibility(View.VISIBLE);
                    activity.headerTip.setVisibility(View.VISIBLE);
                }
            }

            // The post load starts only from a successful theme result. onFail never calls
            // loadNextPage, so a failed theme request ends the sequence.
            if (refresh) {
                activity.loadNextPage(true);
            }
        }
    }
}
