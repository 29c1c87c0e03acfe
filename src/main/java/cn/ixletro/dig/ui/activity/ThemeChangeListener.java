/*
 * Saves the night mode setting from the toggle's checked state and only then broadcasts the theme
 * changed action, so receivers read the new value when they react.
 */
package cn.ixletro.dig.ui.activity;

import android.widget.CompoundButton;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.ui.JoyApp;

class ThemeChangeListener implements CompoundButton.OnCheckedChangeListener {
    final UserCommonSettingActivity activity;

    ThemeChangeListener(UserCommonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppSettings.setNightMode(isChecked);
        JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.THEME_CHANGED", null);
    }
}
