/*
 * Switches the background of whatever view the callback receives: the press_feedback_alpha color
 * from the activity's resources on onViewShown, fully transparent on onViewHidden.
 */
package cn.ixletro.dig.ui.activity;

import android.graphics.Color;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

/**
 * Press feedback of the title bar's left or right button.
 */
class TitleBarTouchHandler implements ViewEventListener {
    final DetailActivity activity;
    final boolean isLeft;

    TitleBarTouchHandler(DetailActivity activity, boolean isLeft) {
        this.activity = activity;
        this.isLeft = isLeft;
    }

    @Override
    public void onViewShown(View view) {
        view.setBackgroundColor(activity.getResources().getColor(R.color.press_feedback_alpha));
    }

    @Override
    public void onViewHidden(View view) {
        // Transparent, not a saved color, so any background the view had before the press is lost.
        view.setBackgroundColor(Color.TRANSPARENT);
    }
}
