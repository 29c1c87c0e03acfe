/*
 * Closes the PostActionDialog when its cancel view is clicked.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

/**
 * 点击时关闭对话框
 */
class DismissClickListener implements View.OnClickListener {

  final PostActionDialog owner;

  DismissClickListener(PostActionDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.dismissDialog();
  }
}
