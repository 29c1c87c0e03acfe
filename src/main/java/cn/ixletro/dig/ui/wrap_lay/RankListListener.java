/*
 * Refresh listener for the name-search list that turns head states into search requests.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.ui.view.OnRefreshListener;

class RankListListener implements OnRefreshListener {
  /**
   * 外部容器
   */
  final MeetingTabView owner;

  RankListListener(MeetingTabView owner) {
    this.owner = owner;
  }

  @Override
  public void onHeadStateChanged(int state) {
    switch (state) {
      case 1:
        owner.requestRank(true);
        break;
      case 2:
        owner.requestRank(false);
        break;
      case 5:
        // Example: 7 rows gives noMore true, and 12 rows gives false.
        owner.listView.updateEmptyState(false, owner.listView.getCount() < 10);
        break;
    }
  }
}
