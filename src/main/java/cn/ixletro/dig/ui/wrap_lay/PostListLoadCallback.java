/*
 * Load callback for PostListLay. It hides the adapter footer when a load starts on an empty list;
 * on success it shows the footer and hands the page to setData, and on failure it updates the
 * empty state. Results are ignored once the activity is finishing.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

class PostListLoadCallback implements DataListener {
    final PostListLay owner;

    final boolean isRefresh;

    PostListLoadCallback(PostListLay owner, boolean isRefresh) {
        this.owner = owner;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onStart() {
        if (owner.isEmpty()) {
            owner.trendsAdapter.setFootVisible(false);
        }
    }

    @Override
    public void onFail(DataFail data) {
        if (((Activity) owner.context).isFinishing()) {
            return;
        }
        // A failed refresh stays silent; only paging failures show a toast.
        if (!isRefresh) {
            Result.toastMsgByErrorCode(data);
        }
        owner.updateEmptyState(data.hasNext,
                data.noMore);
    }

    @Override
    public void onSuccess(DataSuccess data) {
        if (((Activity) owner.context).isFinishing()) {
            return;
        }
        /**
         * 帖子列表适配器
         */
        owner.trendsAdapter.setFootVisible(true);
        owner.setData((List) data.data, data);
        // After a refresh, RefreshAdjuster, if one is set and canAdjust returns true, supplies the
        // offset for scrollToTopWithOffset.
        if (isRefresh && owner.refreshAdjuster != null && owner.refreshAdjuster.canAdjust()) {
            owner.scrollToTopWithOffset(owner.refreshAdjuster.getAdjustOffset());
        }
    }
}
