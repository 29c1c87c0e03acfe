/*
 * Saves a sound switch's checked state to AppSettings through setSoundOn.
 */
package cn.ixletro.dig.ui.activity;

import android.widget.CompoundButton;

import cn.ixletro.dig.data.AppSettings;

class UserCommonSettingSoundChangeListener implements CompoundButton.OnCheckedChangeListener {
    final UserCommonSettingActivity activity;

    UserCommonSettingSoundChangeListener(UserCommonSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Fires for setChecked changes as well as taps, so code that sets the switch also saves the
     * setting.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        // The sound switch is saved on every change.
        AppSettings.setSoundOn(checked);
    }
}
