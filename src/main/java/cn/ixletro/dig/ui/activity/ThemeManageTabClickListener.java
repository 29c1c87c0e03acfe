/*
 * Switches the activity's view pager to the page index fixed when the listener was created, so
 * each tab needs its own instance.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class ThemeManageTabClickListener implements View.OnClickListener {
    final ThemeManageActivity activity;
    final int index;

    ThemeManageTabClickListener(ThemeManageActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(index);
    }
}
