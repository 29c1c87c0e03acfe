/*
 * Receives the measured cache size and stores it on the settings activity. It shows the size
 * formatted, or shows 0 when the size is zero or negative.
 */
package cn.ixletro.dig.ui.activity;

import android.text.format.Formatter;

import cn.ixletro.dig.logic.CacheSizeCallback;

class UserCommonSettingCacheListener implements CacheSizeCallback {
    final UserCommonSettingActivity activity;

    UserCommonSettingCacheListener(UserCommonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSize(long size) {
        activity.cacheSize = size;
        activity.cacheText.setText(size <= 0 ? "0" : Formatter.formatFileSize(activity, size));
    }

}
