/*
 * Bridges a PostActionDialog request to its outcome. When the request starts it closes the dialog.
 * When a result arrives it hides the loading view and shows the result message. On success it also
 * runs the optional ActionCallback and then notifies the dialog's handle listener.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

/**
 * API接口成功回调函数
 */
class ActionCallbackAdapter implements DataListener {

  final PostActionDialog owner;
  final ActionCallback action;

  ActionCallbackAdapter(PostActionDialog owner, ActionCallback action) {
    this.owner = owner;
    this.action = action;
  }

  @Override
  public void onStart() {
    owner.dismissDialog();
    UiHelper.clearDialogMessage((Context) owner.context);
  }

  @Override
  public void onFail(DataFail dataFail) {
    // Results that arrive after the Activity has started finishing are ignored. owner.context must
    // be an Activity, or this cast throws.
    if (!((Activity) owner.context).isFinishing()) {
      UiHelper.dismissLoading((Context) owner.context);
      Result.toastMsgByErrorCode(dataFail);
    }
  }

  @Override
  public void onSuccess(DataSuccess dataSuccess) {
    if (!((Activity) owner.context).isFinishing()) {
      UiHelper.dismissLoading((Context) owner.context);
      Result.toastMsgBySuccess(dataSuccess);
      if (action != null) {
        action.onDone();
      }
      // This runs after onDone, so the listener gets a post that SilenceCallback or
      // UnsilenceCallback has already updated.
      owner.notifyHandled();
    }
  }
}
