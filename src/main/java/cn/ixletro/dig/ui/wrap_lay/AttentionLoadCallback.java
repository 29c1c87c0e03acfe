package cn.ixletro.dig.ui.wrap_lay;

import java.util.List;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Feed load of the old attention tab: the loading state shows only over an empty list.
 */
class AttentionLoadCallback implements DataListener {
    final MainTabAttentionLay owner;

    AttentionLoadCallback(MainTabAttentionLay owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        if (owner.listView.isEmpty()) {
            owner.listView.showLoading();
        }
    }

    @Override
    public void onFail(DataFail fail) {
        if (!owner.activity.isFinishing()) {
            Result.toastMsgByErrorCode(fail);
            owner.listView.updateEmptyState(fail.hasNext, fail.noMore);
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!owner.activity.isFinishing()) {
            owner.listView.setData((List) success.data, success);
        }
    }
}
