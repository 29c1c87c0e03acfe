/*
 * Settings and callbacks an activity supplies to BaseActivityDelegate. The delegate reads the
 * layout ids, orientation, full-screen and night flags while building the window, adds the host's
 * actions to its broadcast filter, and calls the refresh, login, logout and broadcast hooks as
 * events arrive.
 */
package cn.ixletro.dig.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

public interface ActivityHost {
    public void registerFilters(IntentFilter filter);

    public void onBroadcast(String action, Bundle extras);

    public boolean needsLogin();

    public boolean isVertical();

    public boolean isFullScreen();

    public int getEnterAnim();

    public int getExitAnim();

    public int getContentLayoutId();

    public int getTopLayoutId();

    public View createTopView();

    public boolean shouldRefresh();

    public void onFirstShow();

    public void onRefresh();

    public boolean isNightEnabled();

    public void onResume();

    public void onLogin();

    public void onLogout();
}
