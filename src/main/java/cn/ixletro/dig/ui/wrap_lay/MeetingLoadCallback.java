/*
 * Handles one name-search request for MeetingTabView. A first-page request switches to the result
 * list and clears it at start. Results or errors then go to that list, but only while the activity
 * is not finishing.
 */
package cn.ixletro.dig.ui.wrap_lay;

import java.util.List;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class MeetingLoadCallback implements DataListener {
  /**
   * 外部容器
   */
  final MeetingTabView owner;
  final boolean firstPage;

  MeetingLoadCallback(MeetingTabView owner, boolean firstPage) {
    this.owner = owner;
    this.firstPage = firstPage;
  }

  @Override
  public void onStart() {
    // Paging requests keep the rows already shown and only append.
    if (firstPage) {
      owner.updateListState(false, false);
      owner.listView.reload();
      owner.listView.clearData();
    }
  }

  @Override
  public void onFail(DataFail result) {
    if (!owner.activity.isFinishing()) {
      owner.listView.updateEmptyState(result.hasNext, result.noMore);

      // The error toast appears only while the rank list is hidden, that is, while search results
      // are on screen.
      if (owner.isRankHidden()) {
        Result.toastMsgByErrorCode(result);
      }
    }
  }

  @Override
  public void onSuccess(DataSuccess result) {
    if (!owner.activity.isFinishing()) {
      owner.listView.setData((List) result.data, result);

      // If the list is still empty after the data is set, the view switches to the reserved-state
      // empty hint.
      if (owner.listView.isEmpty()) {
        owner.updateListState(true, false);
      }
    }
  }
}
