/*
 * Reloads the theme's members through the activity on each click, and leaves the reload itself to
 * the activity.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class ThemeManageRefreshClickListener implements View.OnClickListener {
    final ThemeManageActivity activity;

    ThemeManageRefreshClickListener(ThemeManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMembers();
    }
}
