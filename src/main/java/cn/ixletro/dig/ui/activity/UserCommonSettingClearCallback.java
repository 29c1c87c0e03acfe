package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.logic.ClearCacheCallback;

class UserCommonSettingClearCallback implements ClearCacheCallback {
    final UserCommonSettingActivity activity;

    UserCommonSettingClearCallback(UserCommonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        // Runs the activity's clearCache step once clearing reports it is done.
        activity.clearCache();
    }

}
