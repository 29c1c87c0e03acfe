/*
 * Press feedback: ViewEventListener shown and hidden events switch the stored button between half
 * and full opacity.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.util.ViewEventListener;

/**
 * Dims the search button while it is pressed.
 */
class SearchPressCallback implements ViewEventListener {
    final StarLocListActivity activity;
    final View button;

    SearchPressCallback(StarLocListActivity activity, View button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onViewShown(View view) {
        // The view passed with the event is ignored; the button captured at construction is the
        // one dimmed.
        button.setAlpha(0.5f);
    }

    @Override
    public void onViewHidden(View view) {
        button.setAlpha(1f);
    }
}
