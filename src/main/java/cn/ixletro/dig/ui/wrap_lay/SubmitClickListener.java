/*
 * Submits the entered score when the submit button is clicked.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

  final MeetingScoreView owner;

  SubmitClickListener(MeetingScoreView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.submitScore();
  }
}
