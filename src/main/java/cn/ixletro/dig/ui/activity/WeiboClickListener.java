/*
 * Click handler on the personal page that passes the click to activity.openWeibo with no checks of
 * its own.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class WeiboClickListener implements View.OnClickListener {

    /**
     * 外部访问
     */
    final PersonalActivity activity;

    /**
     * 构造
     */
    WeiboClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openWeibo();
    }
}
