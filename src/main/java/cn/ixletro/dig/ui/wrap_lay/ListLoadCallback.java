package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

/**
 * 加载数据的回调
 */
class ListLoadCallback implements DataListener {
  final AttentionLay owner;

  ListLoadCallback(AttentionLay lay) {
    this.owner = lay;
  }

  @Override
  public void onStart() {
    if (this.owner.shouldShowLoading()) {
      this.owner.listView.showLoading();
    }

  }

  @Override
  public void onFail(DataFail fail) {
    if (!this.owner.activity.isFinishing()) {
      Result.toastMsgByErrorCode(fail);
      this.owner.listView.updateEmptyState(fail.hasNext, fail.noMore);
    }

  }

  @Override
  public void onSuccess(DataSuccess success) {
    if (!this.owner.activity.isFinishing()) {
      this.owner.listView.setData((List) success.data, success);
    }

  }
}
