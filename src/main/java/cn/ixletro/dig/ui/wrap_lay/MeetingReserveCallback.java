/*
 * Reports a reservation request started from a MeetingReserveBtn. It clears the dialog message at
 * start. On completion it dismisses the loading indicator and toasts the error or success message.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

class MeetingReserveCallback implements DataListener {
  /**
   * 外部容器
   */
  final MeetingReserveBtn btn;

  MeetingReserveCallback(MeetingReserveBtn btn) {
    this.btn = btn;
  }

  @Override
  public void onStart() {
    UiHelper.clearDialogMessage(btn.getContext());
  }

  @Override
  public void onFail(DataFail result) {
    // Both outcomes skip UI work once the activity is finishing, and the button's context must be
    // an Activity for the cast to succeed.
    if (!((Activity) btn.getContext()).isFinishing()) {
      UiHelper.dismissLoading(btn.getContext());
      Result.toastMsgByErrorCode(result);
    }
  }

  @Override
  public void onSuccess(DataSuccess result) {
    if (!((Activity) btn.getContext()).isFinishing()) {
      UiHelper.dismissLoading(btn.getContext());
      Result.toastMsgBySuccess(result);
    }
  }
}
