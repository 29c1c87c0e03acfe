/*
 * Click handler for the float guide button that asks the owning FloatWrapLay to close the panel,
 * which scrolls the theme panel to the top.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class FloatToggleClick implements View.OnClickListener {
  /**
   * 外部容器
   */
  final FloatWrapLay owner;

  FloatToggleClick(FloatWrapLay owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.closePanel();
  }
}
