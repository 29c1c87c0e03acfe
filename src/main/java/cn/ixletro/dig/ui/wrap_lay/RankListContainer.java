package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;

/**
 * Rank list whose inner list uses the meeting tab's footer.
 */
class RankListContainer extends RankListView {
  /**
   * 外部容器
   */
  final MeetingTabView owner;

  RankListContainer(MeetingTabView owner, Context context) {
    super(context);
    this.owner = owner;
    // The inner list is built by the super constructor, before owner is set, so the footer is
    // added here.
    getListViewInner().addFooterView(owner.createFooterView());
  }
}
