/*
 * Wraps the caller's DataListener for a score request: start and failure pass straight through,
 * and on success a SHOOT_SCORE broadcast carrying the target id and its post or comment type goes
 * out through JoyApp before the caller is told. The wrapped listener may be null; every forward
 * checks for it, and the broadcast is sent either way.
 */
package cn.ixletro.dig.logic.api;

import android.os.Bundle;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.JoyApp;

/**
 * 打分请求的回调，成功时发送打分广播
 */
class ShootScoreCallback implements DataListener {

  final String targetId;
  final String targetType;
  final DataListener callback;

  ShootScoreCallback(String targetId, String targetType, DataListener callback) {
    this.targetId = targetId;
    this.targetType = targetType;
    this.callback = callback;
  }


  @Override
  public void onStart() {
    if (callback != null) {
      callback.onStart();
    }
  }

  @Override
  public void onFail(DataFail fail) {
    if (callback != null) {
      callback.onFail(fail);
    }
  }

  @Override
  public void onSuccess(DataSuccess success) {
    final Bundle data = new Bundle();
    data.putString("shoot_score_id", targetId);
    data.putString("shoot_score_type", targetType);
    JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.SHOOT_SCORE", data);

    if (callback != null) {
      callback.onSuccess(success);
    }
  }
}
