/*
 * Click handler bound to one tab index that switches the activity's viewPager to the page at that
 * index.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class ThemeTabClickListener implements View.OnClickListener {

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
    ThemeTabClickListener(MyThemeListActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(index);
    }
}
