/*
 * Hides the loading dialog, shows the cache cleared toast, and then asks the settings activity to
 * fetch its settings again, in that order.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.R;

class UserCommonSettingClearTask implements Runnable {
    final UserCommonSettingActivity activity;

    UserCommonSettingClearTask(UserCommonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
        UiHelper.showToastRes(R.string.cache_cleared, true);
        activity.fetchSettings();
    }

}
