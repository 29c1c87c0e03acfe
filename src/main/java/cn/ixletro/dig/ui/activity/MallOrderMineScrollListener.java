/*
 * Scroll listener for the own-orders screen that derives the title bar style from the header's
 * position. It works out a flag for the full style and an alpha, and passes both to
 * updateTitleStyle on every scroll event while the header view exists.
 */
package cn.ixletro.dig.ui.activity;

import android.widget.AbsListView;

class MallOrderMineScrollListener implements AbsListView.OnScrollListener {
    final MallOrderMineActivity activity;

    MallOrderMineScrollListener(MallOrderMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (activity.orderHeaderView != null) {
            boolean full = false;
            float alpha = 1;
            int headerTop = activity.orderHeaderView.getTop();
            // A header whose top is still below the list top (a positive top) gives the full style
            // at alpha 1.
            if (headerTop > 0) {
                full = true;
                alpha = 1;
            } else {
                int headerViewCount = activity.orderList.getListViewInner().getHeaderViewsCount();
                // 第一个可见item是最后一个头（用户信息）时，按露出的背景高度计算alpha
                if (firstVisibleItem == headerViewCount - 1) {
                    if (headerTop + activity.orderHeaderView.getBgHeight() > 0) {
                        full = false;
                        // Alpha fades with twice the scrolled-off distance. With bgHeight 200 and
                        // headerTop -30, alpha = 1 - 60/200 = 0.7, and it reaches 0 at headerTop
                        // -100.
                        alpha = 1 - (float) (Math.abs(headerTop) * 2) / activity.orderHeaderView.getBgHeight();
                    } else {
                        // 背景已完全滚出顶部
                        full = true;
                        alpha = 1;
                    }
                } else if (firstVisibleItem < headerViewCount - 1) {
                    full = false;
                    alpha = 1;
                } else {
                    // 已滑过所有头部
                    full = true;
                    alpha = 1;
                }
            }
            activity.updateTitleStyle(full, alpha);
        }
    }
}
