/*
 * Click handler for one type tab. It selects the fixed index it was created with, which restyles
 * the tabs and reloads the list.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

/**
 * 描述：主题类型标签点击事件
 */
class ThemeTypeTabClickListener implements View.OnClickListener {

    final ThemeTypeTabLay themeTypeTabLay;

    final int index;

    ThemeTypeTabClickListener(ThemeTypeTabLay themeTypeTabLay, int i) {
        this.themeTypeTabLay = themeTypeTabLay;
        index = i;
    }

    @Override
    public void onClick(View arg0) {
        themeTypeTabLay.selectTab(index);
    }
}
