/*
 * Forwards each click on the search button to GlobalSearchActivity.submitSearch, with no checks of
 * its own.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {
    final GlobalSearchActivity activity;

    SearchButtonClickListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitSearch();
    }
}
