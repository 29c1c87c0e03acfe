/*
 * Gives SettingActivity items touch feedback on the touched view itself: transparent when the
 * watched view is shown, and window_bg_grey from the activity's resources when it is hidden.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class SettingItemTouchCallback implements ViewEventListener {

    final SettingActivity owner;

    SettingItemTouchCallback(SettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onViewShown(View touchView) {
        touchView.setBackgroundColor(owner.getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void onViewHidden(View touchView) {
        touchView.setBackgroundColor(owner.getResources().getColor(R.color.window_bg_grey));
    }
}
