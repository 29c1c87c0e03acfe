/*
 * Click handler for the list's error view. It re-selects the pager's current selectedIndex, which
 * restyles the area rows and requests that area's list again.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

/**
 * 描述：错误界面点击需要刷新数据
 */
class StarAreaErrorClickListener implements View.OnClickListener {
    final StarAreaPager starAreaPager;

    StarAreaErrorClickListener(StarAreaPager starAreaPager) {
        this.starAreaPager = starAreaPager;
    }

    @Override
    public void onClick(View arg0) {
        starAreaPager.selectArea(starAreaPager.selectedIndex);
    }
}
