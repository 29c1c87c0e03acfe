/*
 * Click handler bound to one tab index that reloads that tab's themes with loadThemes(index,
 * true), the same call ThemeListCallback makes for state 1.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class ThemeRefreshClickListener implements View.OnClickListener {

    /**
     * 外部访问
     */
    final MyThemeListActivity activity;

    /**
     * {@link #index} = 外部索引
     */
    final int index;

    /**
     * 构造
     */
    ThemeRefreshClickListener(MyThemeListActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.loadThemes(index, true);
    }
}
