/*
 * Feeds the result of a list request into a ListViewFriendly. On start it shows the loading state
 * if asked to, on failure it toasts the error and updates the empty state, and on success it hands
 * the data over. Both result paths do nothing once the owning activity is finishing.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

/**
 * 加载数据的回调
 */
class ListLoadCallback implements DataListener {
  final Activity activity;
  final ListViewFriendly listView;
  /** For the attention tabs the loading state shows only while their list is empty. */
  final boolean showLoading;

  /**
   * showLoading is fixed when the callback is built: it is true only if the list is empty then, so
   * a refresh keeps existing rows on screen.
   */
  ListLoadCallback(AttentionLay lay) {
    this(lay.activity, lay.listView, lay.listView.isEmpty());
  }

  ListLoadCallback(MainTabAttentionLay lay) {
    this(lay.activity, lay.listView, lay.listView.isEmpty());
  }

  /**
   * Here the layout itself is the list view, and the caller decides through firstLoad whether
   * loading is shown.
   */
  ListLoadCallback(SeeEverydayLay lay, boolean firstLoad) {
    this(lay.activity, lay, firstLoad);
  }

  private ListLoadCallback(Activity activity, ListViewFriendly listView, boolean showLoading) {
    this.activity = activity;
    this.listView = listView;
    this.showLoading = showLoading;
  }

  @Override
  public void onStart() {
    if (this.showLoading) {
      this.listView.showLoading();
    }

  }

  @Override
  public void onFail(DataFail fail) {
    if (!this.activity.isFinishing()) {
      Result.toastMsgByErrorCode(fail);
      this.listView.updateEmptyState(fail.hasNext, fail.noMore);
    }

  }

  @Override
  public void onSuccess(DataSuccess success) {
    if (!this.activity.isFinishing()) {
      this.listView.setData((List) success.data, success);
    }

  }
}
