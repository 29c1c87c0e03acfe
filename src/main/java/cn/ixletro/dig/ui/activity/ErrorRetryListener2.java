/*
 * Retry click handler for the personal page that calls loadNextPage(true), the same call
 * PersonalThemeCallback makes after a refreshed theme load.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class ErrorRetryListener2 implements View.OnClickListener {

    /**
     * 外部访问
     */
    final PersonalActivity activity;

    /**
     * 构造
     */
    ErrorRetryListener2(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadNextPage(true);
    }
}
