package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.logic.ClearCacheCallback;

class UserCommonSettingClearCallback implements ClearCacheCallback {
    final UserCommonSettingActivity activity;

    UserCommonSettingClearCallback(UserCommonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        // Once clearing reports it is done, the activity closes the dialog and measures again.
        activity.initDelayed();
    }

}
