package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.ui.ActivityHost;

/**
 * The answers BaseActivity and BaseActivity2 give their delegate alike: no login needed, a
 * vertical page that is not full screen, no animations and no code-built top view, no refresh
 * while the page is built (initViews has not run yet), and a logout reported as a login. As the
 * failure page's click listener it calls onRefresh.
 */
abstract class PageHost implements ActivityHost, View.OnClickListener {

    @Override
    public boolean needsLogin() {
        return false;
    }

    @Override
    public boolean isVertical() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getEnterAnim() {
        return 0;
    }

    @Override
    public int getExitAnim() {
        return 0;
    }

    @Override
    public View createTopView() {
        return null;
    }

    @Override
    public boolean shouldRefresh() {
        return false;
    }

    @Override
    public void onFirstShow() {
    }

    /**
     * Forwarded only with an action bar, which the delegate never uses.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void onLogout() {
        onLogin();
    }

    @Override
    public void onClick(View v) {
        onRefresh();
    }
}
