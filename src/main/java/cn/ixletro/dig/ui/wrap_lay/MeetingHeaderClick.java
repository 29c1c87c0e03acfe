/*
 * Click handler for the rank list footer; asks the MeetingTabView to open the meeting reserve rank
 * page.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class MeetingHeaderClick implements View.OnClickListener {
  /**
   * 外部容器
   */
  final MeetingTabView owner;

  MeetingHeaderClick(MeetingTabView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.openMeetingPage();
  }
}
