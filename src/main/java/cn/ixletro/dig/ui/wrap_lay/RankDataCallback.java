/*
 * Loads rank data into a RankListView. It decides whether the top panel of leading entries is
 * shown and whether pulling up can load more. It also pushes the total count to the outer bar.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import java.util.List;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class RankDataCallback implements DataListener {
  /**
   * 外部容器
   */
  final RankListView owner;

  RankDataCallback(RankListView owner) {
    this.owner = owner;
  }

  @Override
  public void onStart() {
    // Only an empty list is reset at start, so refreshing a filled list keeps its rows until new
    // data arrives.
    if (owner.isEmpty()) {
      owner.topPanel.setVisibility(View.GONE);//隐藏顶部容器
      owner.getListViewInner().setLoadMoreEnabled(false);//不能上拉
      owner.clearData();
    }
  }

  @Override
  public void onFail(DataFail result) {
    if (!owner.activity.isFinishing()) {
      owner.updateEmptyState(result.hasNext, result.noMore);
    }
  }

  @Override
  public void onSuccess(DataSuccess result) {
    if (!owner.activity.isFinishing()) {
      List list = (List) result.data;
      // A null or empty result means no top panel and no load-more.
      if (list == null || list.isEmpty()) {
        owner.topPanel.setVisibility(View.GONE);//顶部容器隐藏
        owner.getListViewInner().setLoadMoreEnabled(false);//不能上拉
      } else {
        owner.getListViewInner().setLoadMoreEnabled(true);//可以上拉
        // Example: 2 rows hide the top panel and pass (false, true) to the adapter. 3 or more rows
        // bind the whole list to the visible panel and pass (true, true).
        if (list.size() < 3) {
          owner.topPanel.setVisibility(View.GONE);//顶部容器隐藏
          owner.adapter.setDisplayFlags(false, true);
        } else {
          owner.topPanel.setVisibility(View.VISIBLE);//顶部容器显示
          owner.topPanel.bindReservations(list);
          owner.adapter.setDisplayFlags(true, true);
        }
      }
      owner.setData(list, result);

      // topBar is set only through setOuterTopLay; without it the count is not shown.
      if (owner.topBar != null) {
        owner.topBar.setReserveCount(owner.getActualTotalCount());
      }
    }
  }
}
