package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;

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
  }

  @Override
  protected LoadMoreListView createListView(Context context) {
    // The footer view reaches MeetingTabView through this container's owner field.
    return new RankFooterView(this, context);
  }
}
