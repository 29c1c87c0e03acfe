/*
 * Load-more list used by FloatWrapLay's inner list container; it reports the title bar height as
 * its top gap height.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.LoadMoreListView;

class WrapInnerListView extends LoadMoreListView {
  /**
   * 外部容器
   */
  final InnerListContainer owner;

  WrapInnerListView(InnerListContainer owner, Context context) {
    super(context);
    this.owner = owner;
  }

  @Override
  public int getTopGapViewHeight() {
    return getResources().getDimensionPixelSize(R.dimen.titlebar_height);
  }
}
