/*
 * Switches the activity's viewPager to the tab index fixed at construction; a click is ignored
 * while viewPager is still null.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final FriendQuickMatingActivity activity;
	final int tabIndex;

    TabClickListener(FriendQuickMatingActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View mView) {
        if (activity.viewPager != null) {
            activity.viewPager.setCurrentItem(tabIndex);
        }
    }
}
