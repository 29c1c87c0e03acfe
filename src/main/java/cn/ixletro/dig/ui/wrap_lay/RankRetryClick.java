/*
 * Error-view click handler that retries the rank list load through getRankList.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class RankRetryClick implements View.OnClickListener {
  /**
   * 外部容器
   */
  final RankListView owner;

  RankRetryClick(RankListView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.getRankList();
  }
}
