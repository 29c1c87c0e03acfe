/*
 * On each onRefreshTime call, saves the current time through AppSettings.saveRefreshTime with 0 as
 * the first argument.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.AppSettings;

class HomeTimestampRecorder implements RefreshTimeListener {
	final MainTabHomeLay outer;

    HomeTimestampRecorder(MainTabHomeLay outer) {
        this.outer = outer;
    }

    @Override
    public void onRefreshTime() {
        AppSettings.saveRefreshTime(0,System.currentTimeMillis());
    }
}
