/*
 * Each time a refresh is reported, stores the current time in milliseconds as the refresh time.
 * The held layout is not used.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.widget.RelativeLayout;

import cn.ixletro.dig.data.AppSettings;

/**
 * 保存页面刷新的时间戳
 */
class TimestampCallback implements RefreshTimeListener {
  final RelativeLayout owner;

  TimestampCallback(RelativeLayout lay) {
    this.owner = lay;
  }

  @Override
  public void onRefreshTime() {
    AppSettings.setRefreshTime(System.currentTimeMillis());
  }
}
