/*
 * Handles the outcome of MeetingScoreView's join request. It closes the dialog when the request
 * starts, then toasts the result. On success it clears the entry and tells the SuccessListener.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

class ScoreApiCallback implements DataListener {

  final MeetingScoreView owner;

  ScoreApiCallback(MeetingScoreView owner) {
    this.owner = owner;
  }

  @Override
  public void onStart() {
    // The dialog is closed before any response arrives, so it is never open when the result is
    // shown.
    owner.dismissDialog();
    UiHelper.clearDialogMessage((Context) owner.context);
  }

  @Override
  public void onFail(DataFail dataFail) {
    if (!((Activity) owner.context).isFinishing()) {
      UiHelper.dismissLoading((Context) owner.context);
      Result.toastMsgByErrorCode(dataFail);
    }
  }

  @Override
  public void onSuccess(DataSuccess dataSuccess) {
    // Results are ignored once the Activity is finishing, which keeps the UI from being touched
    // after teardown.
    if (!((Activity) owner.context).isFinishing()) {
      UiHelper.dismissLoading((Context) owner.context);
      Result.toastMsgBySuccess(dataSuccess);
      //重置编辑框
      owner.input.setText("");
      if (owner.successListener != null) {
        owner.successListener.onSuccess();
      }
    }
  }
}
