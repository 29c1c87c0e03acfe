/*
 * Tints one view with the press feedback color when a press starts and clears it to transparent on
 * release.
 */
package cn.ixletro.dig.ui.activity;

import android.graphics.Color;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

/**
 * Press feedback of a recommendation card or of a bottom bar icon.
 */
class CardTouchHandler implements ViewEventListener {
    final DetailActivity activity;
    /**
     * The view that gets tinted, fixed when the handler is built; the view passed to the callbacks
     * is ignored.
     */
    final View view;

    CardTouchHandler(DetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onViewShown(View v) {
        view.setBackgroundColor(activity.getResources().getColor(R.color.press_feedback_alpha));
    }

    @Override
    public void onViewHidden(View v) {
        view.setBackgroundColor(Color.TRANSPARENT);
    }
}
