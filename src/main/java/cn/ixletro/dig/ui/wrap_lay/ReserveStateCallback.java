/*
 * Sets the my-reservation button from the user's reservation list: shown when the list is
 * non-empty, hidden when it is null or empty. Start and failure do nothing, so a failed load
 * leaves the button as it was.
 */
package cn.ixletro.dig.ui.wrap_lay;

import java.util.List;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class ReserveStateCallback implements DataListener {
  /**
   * 外部容器
   */
  final MeetingTabView owner;

  ReserveStateCallback(MeetingTabView owner) {
    this.owner = owner;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onFail(DataFail result) {

  }

  @Override
  public void onSuccess(DataSuccess result) {
    if (!owner.activity.isFinishing()) {
      List list = (List) result.data;
      owner.setReserveBtnVisible(list != null && !list.isEmpty());
    }
  }
}
