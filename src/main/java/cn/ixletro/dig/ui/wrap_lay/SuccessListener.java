/*
 * Callback with no arguments, fired when MeetingScoreView's request succeeds.
 */
package cn.ixletro.dig.ui.wrap_lay;

/**
 * 数据获取成功回调
 */
public interface SuccessListener {
  void onSuccess();
}
