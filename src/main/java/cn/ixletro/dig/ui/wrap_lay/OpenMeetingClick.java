/*
 * Click handler for FloatWrapLay's bottom meeting button; it opens the choose-theme screen from
 * the owner's activity.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class OpenMeetingClick implements View.OnClickListener {
  /**
   * 外部容器
   */
  final FloatWrapLay owner;

  OpenMeetingClick(FloatWrapLay owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    ActivityRouter.getInstance().openChooseTheme(owner.activity);
  }
}
