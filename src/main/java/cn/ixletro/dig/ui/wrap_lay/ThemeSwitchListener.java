/*
 * Saves the new night mode state and refreshes the FontSizeDialog for it. It then tells the rest
 * of the app through a broadcast.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.widget.CompoundButton;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.ui.JoyApp;

/**
 * 主题切换
 */
class ThemeSwitchListener implements CompoundButton.OnCheckedChangeListener {

  final FontSizeDialog owner;

  ThemeSwitchListener(FontSizeDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    AppSettings.setNightMode(isChecked);
    owner.updateVisibility();
    // The THEME_CHANGED action carries no extra data. Receivers have to read AppSettings
    // themselves.
    JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.THEME_CHANGED", null);
  }
}
