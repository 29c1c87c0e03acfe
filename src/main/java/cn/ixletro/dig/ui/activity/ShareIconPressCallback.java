/*
 * Press feedback for the star detail share frame: its shown and hidden events change the opacity
 * of the icon captured at construction, not of the event's own view.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.util.ViewEventListener;

/**
 * Dims the share icon while its frame is pressed.
 */
class ShareIconPressCallback implements ViewEventListener {
    final StarDetailActivity activity;
    final ImageView icon;

    ShareIconPressCallback(StarDetailActivity activity, ImageView icon) {
        this.activity = activity;
        this.icon = icon;
    }

    @Override
    public void onViewShown(View view) {
        icon.setAlpha(0.5f);
    }

    @Override
    public void onViewHidden(View view) {
        icon.setAlpha(1f);
    }
}
