/*
 * On each refresh-time event, saves the current epoch time in whole seconds, cast to int, as the
 * reward refresh time in AppSettings.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.ui.wrap_lay.RefreshTimeListener;

class RewardTimeListener implements RefreshTimeListener {

    /**
     * 外部访问
     */
    final MyRewardListActivity activity;

    /**
     * 构造
     */
    RewardTimeListener(final MyRewardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshTime() {
        int now = (int) (System.currentTimeMillis() / 1000);
        AppSettings.setRewardRefreshTime(now);
    }
}
