/*
 * Mirrors the theme panel's float visibility onto the owner's guide button: visible when the float
 * is visible, otherwise invisible.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class FloatVisibleHandler implements FloatVisibleListener {
  /**
   * 外部容器
   */
  final FloatWrapLay owner;

  FloatVisibleHandler(FloatWrapLay owner) {
    this.owner = owner;
  }

  @Override
  public void onFloatVisibleChanged(boolean visible) {
    // The guide exists only after setGuideMargin has built it, so earlier callbacks are skipped.
    if (owner.guideLay != null) {
      owner.guideLay.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
  }
}
