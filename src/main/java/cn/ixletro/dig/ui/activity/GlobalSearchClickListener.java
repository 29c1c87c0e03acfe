/*
 * Forwards each click on its view to GlobalSearchActivity.handleBack, with no checks of its own.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class GlobalSearchClickListener implements View.OnClickListener {
    final GlobalSearchActivity activity;

    GlobalSearchClickListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
