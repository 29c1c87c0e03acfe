package cn.ixletro.dig.util;

import android.view.View;

import cn.ixletro.dig.R;

/**
 * Darkens the view's background while it is pressed and clears it on release.
 */
final class BackgroundPressListener implements ViewEventListener {

    final View view;

    BackgroundPressListener(View view) {
        this.view = view;
    }

    @Override
    public void onViewShown(View v) {
        view.setBackgroundResource(R.color.press_feedback_alpha);
    }

    @Override
    public void onViewHidden(View v) {
        view.setBackgroundResource(0);
    }
}
