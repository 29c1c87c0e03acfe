/*
 * Click handler for the pager's failure view. It calls hideAll, which fetches the areas again if
 * there are none, or reloads the current area's list.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

/**
 * 描述：加载失败后点击重新加载
 */
class StarAreaRetryClickListener implements View.OnClickListener {
    final StarAreaPager starAreaPager;

    StarAreaRetryClickListener(StarAreaPager starAreaPager) {
        this.starAreaPager = starAreaPager;
    }

    //重新加载
    @Override
    public void onClick(View v) {
        starAreaPager.hideAll();
    }
}
