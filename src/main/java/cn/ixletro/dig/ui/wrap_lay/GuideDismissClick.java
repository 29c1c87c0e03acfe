/*
 * Dismisses the meeting guide overlay: hides it, reveals the tab's content, and stores true under
 * the key that MeetingTabView checks when deciding whether to show the guide.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.AppSettings;

class GuideDismissClick implements View.OnClickListener {
  /**
   * 外部容器
   */
  final MeetingTabView owner;
  final View guideView;

  GuideDismissClick(MeetingTabView owner, View guideView) {
    this.owner = owner;
    this.guideView = guideView;
  }

  @Override
  public void onClick(View v) {
    guideView.setVisibility(View.GONE);
    owner.contentLay.setVisibility(View.VISIBLE);
    AppSettings.putBoolean("guide_meeting_reserve", true);//已经显示引导页
  }
}
