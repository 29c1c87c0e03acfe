/*
 * Refresh listener for the rank list. State 1 reloads the rank data, state 5 marks the list as
 * having no next page and no more data, and other states are ignored.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.ui.view.OnRefreshListener;

class RankListStateListener implements OnRefreshListener {
  /**
   * 外部容器
   */
  final RankListView owner;

  RankListStateListener(RankListView owner) {
    this.owner = owner;
  }

  @Override
  public void onHeadStateChanged(int state) {
    switch (state) {
      case 1:
        owner.getRankList();
        break;
      case 5:
        owner.updateEmptyState(false, true);
        break;
    }
  }
}
