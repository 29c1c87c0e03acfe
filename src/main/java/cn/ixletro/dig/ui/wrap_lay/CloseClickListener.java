/*
 * Closes the MeetingScoreView's dialog when its close button is clicked.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

  final MeetingScoreView owner;

  CloseClickListener(MeetingScoreView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.dismissDialog();
  }
}
