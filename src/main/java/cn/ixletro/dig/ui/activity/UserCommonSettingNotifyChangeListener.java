/*
 * Saves the notify switch's new checked state through AppSettings on every change, so the stored
 * value follows the switch without a separate save step.
 */
package cn.ixletro.dig.ui.activity;

import android.widget.CompoundButton;

import cn.ixletro.dig.data.AppSettings;

class UserCommonSettingNotifyChangeListener implements CompoundButton.OnCheckedChangeListener {
    final UserCommonSettingActivity activity;

    UserCommonSettingNotifyChangeListener(UserCommonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        AppSettings.setToggleChecked(checked);
    }
}
