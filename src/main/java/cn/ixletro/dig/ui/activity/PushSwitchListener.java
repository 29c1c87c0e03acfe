/*
 * Copies each change of a switch's checked state into two places, PushSwitch and PushTagManager.
 */
package cn.ixletro.dig.ui.activity;

import android.widget.CompoundButton;

import cn.ixletro.dig.logic.jpush.PushTagManager;
import cn.ixletro.dig.logic.push.PushSwitch;

/**
 * Listener that handles push notification switch changes.
 */
class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingOtherActivity activity;
    
    PushSwitchListener(SettingOtherActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both calls get the same flag on every toggle, so the two stores receive matching values.
        PushSwitch.setPushEnabled(isChecked);
        PushTagManager.setPushEnabled(isChecked);
    }
}
