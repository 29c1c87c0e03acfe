/*
 * Starts the small-manager search when the keyboard sends the search action, calling onSearchClick
 * just as AddSmallManagerClickListener does.
 */
package cn.ixletro.dig.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SmallManagerEditorActionListener implements TextView.OnEditorActionListener {
    final AddSmallManagerActivity activity;

    SmallManagerEditorActionListener(AddSmallManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.onSearchClick();
            handled = true;
        }

        // Only IME_ACTION_SEARCH is reported as handled; any other action returns false and falls
        // through to the default handling.
        return handled;
    }
}
