package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.ErrorResult;
import cn.ixletro.dig.logic.callback.LoadCallback;
import cn.ixletro.dig.logic.callback.PageResult;

import java.util.List;

/**
 * Load of the followed-circle list. Results that come after the screen is finishing are dropped.
 */
class CircleLoadCallback implements LoadCallback {
    final CommonAttentionCircleLay lay;
    final boolean loadMore;

    CircleLoadCallback(CommonAttentionCircleLay lay, boolean loadMore) {
        this.lay = lay;
        this.loadMore = loadMore;
    }

    @Override
    public void onRequestError(ErrorResult error) {
        if (!lay.activity.isFinishing()) {
            Result.toastMsgByErrorCode(error.code, error.msg);
            lay.updateEmptyState(false, false);
        }
    }

    @Override
    public void onRequestSuccess(PageResult result) {
        if (!lay.activity.isFinishing()) {
            lay.setData((List) result.items, result);
        }
    }
}
