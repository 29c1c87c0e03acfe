/*
 * Stores one on/off flag under a single key in a shared preferences file opened in multi-process
 * mode. Both methods reach it through the application singleton, and a flag that was never written
 * reads as enabled.
 */
package cn.ixletro.dig.logic.push;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ixletro.dig.ui.JoyApp;

public class PushSwitch {

    public static void setPushEnabled(boolean enabled) {
        final SharedPreferences prefs1 = JoyApp.getInstance().getSharedPreferences("push_switch_user", Context.MODE_MULTI_PROCESS|Context.MODE_PRIVATE);
        // commit() writes synchronously, so a following isPushEnabled call already sees the new
        // value.
        prefs1.edit()
              .putBoolean("isPush_user", enabled)
              .commit();
    }

    public static boolean isPushEnabled() {
        final SharedPreferences pref1 = JoyApp.getInstance().getSharedPreferences("push_switch_user", Context.MODE_MULTI_PROCESS|Context.MODE_PRIVATE);
        return pref1.getBoolean("isPush_user", true);
    }
}
