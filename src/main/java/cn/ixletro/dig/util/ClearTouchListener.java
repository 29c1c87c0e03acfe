package cn.ixletro.dig.util;

import android.view.View;

/**
 * Makes the view half transparent while it is pressed.
 */
final class ClearTouchListener implements ViewEventListener {

    final View view;

    ClearTouchListener(View view) {
        this.view = view;
    }

    @Override
    public void onViewShown(View v) {
        UiHelper.setViewAlpha(view, 0.5f);
    }

    @Override
    public void onViewHidden(View v) {
        UiHelper.setViewAlpha(view, 1f);
    }
}
