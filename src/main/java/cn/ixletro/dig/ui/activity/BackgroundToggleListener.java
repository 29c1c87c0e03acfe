package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

/**
 * Listener that switches the background color of a view between transparent and the page background.
 */
class BackgroundToggleListener implements ViewEventListener {
    /**
     * Sets the page's content background: transparent while the watched view is shown, bg_color_eb
     * once it is hidden.
     */
    final SettingOtherActivity activity;
    
    BackgroundToggleListener(SettingOtherActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onViewShown(View contentView) {
        contentView.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
    }
    
    @Override
    public void onViewHidden(View contentView) {
        contentView.setBackgroundColor(activity.getResources().getColor(R.color.bg_color_eb));
    }
}
