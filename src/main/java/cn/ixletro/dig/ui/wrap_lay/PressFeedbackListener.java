/*
 * Touch callback for the meeting guide header. It swaps the header background to the light
 * drawable on the shown event and back to the normal drawable on the hidden event.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class PressFeedbackListener implements ViewEventListener {
  /**
   * 外部容器
   */
  final MeetingTabView owner;
  final View headerBg;

  PressFeedbackListener(MeetingTabView owner, View headerBg) {
    this.owner = owner;
    this.headerBg = headerBg;
  }

  @Override
  public void onViewShown(View v) {
    headerBg.setBackgroundResource(R.drawable.px_meeting_bg_light);
  }

  @Override
  public void onViewHidden(View v) {
    headerBg.setBackgroundResource(R.drawable.px_meeting_bg);
  }
}
