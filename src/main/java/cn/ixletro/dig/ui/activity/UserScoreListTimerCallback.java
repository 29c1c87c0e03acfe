/*
 * Saves the score refresh time when the refresh timer fires, but only while the logged-in user is
 * the one whose scores UserScoreListActivity shows.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.ui.wrap_lay.RefreshTimeListener;

class UserScoreListTimerCallback implements RefreshTimeListener {
    final UserScoreListActivity activity;

    UserScoreListTimerCallback(UserScoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshTime() {
        if (UserSession.getInstance().isLoggedIn()
                && UserSession.getInstance().getUser().id.equals(activity.userId)) {
            // The time is stored as whole seconds, so 1,700,000,000,123 ms becomes 1,700,000,000.
            int time = (int) (System.currentTimeMillis() / 1000);
            AppSettings.saveScoreRefreshTime(time);
        }
    }
}
