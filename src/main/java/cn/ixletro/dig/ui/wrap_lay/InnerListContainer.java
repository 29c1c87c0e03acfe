/*
 * Recommended-theme layout used by FloatWrapLay, overriding the list factory so its list is a
 * WrapInnerListView.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;

class InnerListContainer extends RecommendThemeLay {
  /**
   * 外部容器
   */
  final FloatWrapLay owner;

  InnerListContainer(FloatWrapLay owner, Context context) {
    super(context);
    // The owner is assigned only after super(context) returns, so it is still null while the
    // superclass constructor runs.
    this.owner = owner;
  }

  @Override
  protected LoadMoreListView createListView(Context context) {
    return new WrapInnerListView(this, context);
  }
}
