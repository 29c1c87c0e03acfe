/*
 * Error-view click handler for the search list; repeats the name search as a first-page request
 * with the stored keyword.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class RetryLoadClick implements View.OnClickListener {
  /**
   * 外部容器
   */
  final MeetingTabView owner;

  RetryLoadClick(MeetingTabView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.requestRank(true);
  }
}
