/*
 * On each onRefreshTime call, stores the current time in milliseconds as the perform refresh time
 * through AppSettings.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.AppSettings;

class PerformTimestampRecorder implements RefreshTimeListener {
	final MainTabPerform outer;

    PerformTimestampRecorder(MainTabPerform outer) {
        this.outer = outer;
    }

    @Override
    public void onRefreshTime() {
        AppSettings.savePerformRefreshTime(System.currentTimeMillis());
    }
}
