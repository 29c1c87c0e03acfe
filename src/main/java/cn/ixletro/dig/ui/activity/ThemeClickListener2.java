/*
 * Click handler on the personal page that passes the click to activity.openTheme with no checks of
 * its own.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class ThemeClickListener2 implements View.OnClickListener {

    /**
     * 外部访问
     */
    final PersonalActivity activity;

    /**
     * 构造
     */
    ThemeClickListener2(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openTheme();
    }
}
