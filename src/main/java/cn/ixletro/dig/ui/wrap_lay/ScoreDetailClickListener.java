/*
 * Opens the meeting intro page when the score detail text is clicked, but only if a meeting has
 * been set.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class ScoreDetailClickListener implements View.OnClickListener {

  final MeetingScoreView owner;

  ScoreDetailClickListener(MeetingScoreView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    if (owner.meeting != null) {
      ActivityRouter.getInstance().openMeetingIntro(owner.context, owner.meeting);
    }
  }

}
