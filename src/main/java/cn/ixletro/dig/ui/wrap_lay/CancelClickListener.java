/*
 * Closes the FontSizeDialog when its cancel view is clicked.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

  final FontSizeDialog owner;

  CancelClickListener(FontSizeDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.dismissDialog();
  }
}
