/*
 * Any click forces the attention layout to refresh by calling refresh(true).
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class WrapLayClickListener implements View.OnClickListener {
  final AttentionLay owner;

  WrapLayClickListener(AttentionLay lay) {
    this.owner = lay;
  }

  @Override
  public void onClick(View view) {
    this.owner.refresh(true);
  }
}
