/*
 * Handles the broadcasts that BaseActivityDelegate registers. A theme change refreshes the frame's
 * night overlay, and login and logout call the host's hooks. Every action, including these three,
 * is then passed to the host's onBroadcast together with the intent's extras.
 */
package cn.ixletro.dig.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ThemeReceiver extends BroadcastReceiver {
    final BaseActivityDelegate owner;

    ThemeReceiver(BaseActivityDelegate delegate) {
        owner = delegate;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        if ("cn.ixletro.dig.action.THEME_CHANGED".equals(action)) {
            owner.frame.updateVisibility();
        } else if ("cn.ixletro.dig.action.LOGIN_SUCCESS".equals(action)) {
            owner.host.onLogin();
        } else if ("cn.ixletro.dig.action.LOGOUT_SUCCESS".equals(action)) {
            owner.host.onLogout();
        }

        owner.host.onBroadcast(action, intent.getExtras());
    }
}
