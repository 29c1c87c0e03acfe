package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.AppSettings;

/**
 * 保存页面刷新的时间戳
 */
class TimestampCallback implements RefreshTimeListener {
  final AttentionLay owner;

  TimestampCallback(AttentionLay lay) {
    this.owner = lay;
  }

  @Override
  public void onRefreshTime() {
    AppSettings.setRefreshTime(System.currentTimeMillis());
  }
}
