/*
 * Letter-filter listener for StarAreaPager. Both resetting and choosing a letter reload the
 * selected area's list with the bar's current letter.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.ui.view.OnSortChangedListener;

/**
 * 描述：字母索引筛选改变的监听
 */
class StarAreaSortListener implements OnSortChangedListener {

    final StarAreaPager starAreaPager;

    StarAreaSortListener(StarAreaPager starAreaPager) {
        this.starAreaPager = starAreaPager;
    }

    @Override
    public void onReset() {
        starAreaPager.setLoadingVisible(true);
    }

    @Override
    public void onSelect(String tag) {
        starAreaPager.setLoadingVisible(true);
    }

}
