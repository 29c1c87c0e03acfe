/*
 * Switches a view's background with its visibility events: a shown view becomes transparent and a
 * hidden view gets the white page background. Both colors are read from the activity's resources
 * on each event.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.util.ViewEventListener;
import cn.ixletro.dig.R;

class UserCommonSettingColorListener implements ViewEventListener {
    final UserCommonSettingActivity activity;

    UserCommonSettingColorListener(UserCommonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewShown(View v) {
        v.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void onViewHidden(View v) {
        v.setBackgroundColor(activity.getResources().getColor(R.color.page_bg_white));
    }
}
