/*
 * Empties the global search box by setting its text to the empty string when the clear button is
 * clicked.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * Empties the search input.
 */
class ClearInputClickListener implements View.OnClickListener {
    final GlobalSearchActivity activity;

    ClearInputClickListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
    }
}
