/*
 * Reloads the theme's administrators through the activity each time the view is clicked, and keeps
 * no state.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class ThemeManageFilterClickListener implements View.OnClickListener {
    final ThemeManageActivity activity;

    ThemeManageFilterClickListener(ThemeManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadAdmins();
    }
}
