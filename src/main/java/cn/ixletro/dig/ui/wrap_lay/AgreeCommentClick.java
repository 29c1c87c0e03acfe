/*
 * Click handler that opens the agree-user list for the container's current comment, passing its id
 * and the "comment" type.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class AgreeCommentClick implements View.OnClickListener {
  /**
   * 外部容器
   */
  final AgreeUserContainerLay container;

  AgreeCommentClick(AgreeUserContainerLay container) {
    this.container = container;
  }

  @Override
  public void onClick(View v) {
    // Clicks before a comment is bound are ignored, and the container's context must be an
    // Activity for the cast to succeed.
    if (container.comment != null) {
      ActivityRouter.getInstance().openAgreeUserList((Activity) container.context, container.comment.id, "comment");
    }
  }
}
