/*
 * Forwards each click on its view to GlobalSearchActivity.performSearch, the same call the
 * keyboard search action and word taps make.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class GlobalSearchRefreshClickListener implements View.OnClickListener {
    final GlobalSearchActivity activity;

    GlobalSearchRefreshClickListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.performSearch();
    }
}
