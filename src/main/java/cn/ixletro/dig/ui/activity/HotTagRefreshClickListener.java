/*
 * Any click reloads the hot tags through the activity's loadTags.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class HotTagRefreshClickListener implements android.view.View.OnClickListener {

    final HotTagActivity activity;

    HotTagRefreshClickListener(HotTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadTags();
    }
}
