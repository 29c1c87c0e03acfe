/*
 * Click handler for one area row in the left column. It selects the fixed index it was built with,
 * so row index and area index must match.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

/**
 * 描述：左边条目栏点击监听器
 */
class StarAreaItemClickListener implements View.OnClickListener {
    final int index;
    final StarAreaPager starAreaPager;

    StarAreaItemClickListener(StarAreaPager starAreaPager, int index) {
        this.starAreaPager = starAreaPager;
        this.index = index;
    }

    @Override
    public void onClick(View arg0) {
        starAreaPager.selectArea(this.index);
    }
}
