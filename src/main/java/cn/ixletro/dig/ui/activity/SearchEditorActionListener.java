/*
 * Runs the search in GlobalSearchActivity when the keyboard sends the search action.
 */
package cn.ixletro.dig.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final GlobalSearchActivity activity;

    SearchEditorActionListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.performSearch();
            handled = true;
        }

        // Only IME_ACTION_SEARCH returns true and consumes the event; any other action returns
        // false, so the TextView applies its default handling.
        return handled;
    }
}
