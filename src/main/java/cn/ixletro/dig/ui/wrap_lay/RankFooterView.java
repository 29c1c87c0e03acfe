package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.view.View;

import cn.ixletro.dig.ui.view.LoadMoreListView;

/**
 * List view whose custom footer comes from MeetingTabView.createFooterView.
 */
class RankFooterView extends LoadMoreListView {
  /**
   * 外部容器
   */
  final RankListContainer owner;

  RankFooterView(RankListContainer owner, Context context) {
    super(context);
    this.owner = owner;
  }

  @Override
  public View getCustomizeFooterLay() {
    // Relies on both owner links being set when the footer is requested.
    return owner.owner.createFooterView();
  }
}
