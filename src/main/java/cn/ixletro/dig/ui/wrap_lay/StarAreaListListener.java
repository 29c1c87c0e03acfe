/*
 * Refresh and load-more listener for the area list. Head state 1 requests a reload, state 2
 * requests the next page, and state 5 sets the empty state from the row count.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.ui.view.OnRefreshListener;

/**
 * 描述：列表刷新和加载更多的监听
 */
class StarAreaListListener implements OnRefreshListener {
    final StarAreaPager starAreaPager;

    StarAreaListListener(StarAreaPager starAreaPager) {
        this.starAreaPager = starAreaPager;
    }

    @Override
    public void onHeadStateChanged(int arg0) {
        switch (arg0) {
            case 1:
                starAreaPager.setLoadingVisible(true);
                break;
            case 2:
                starAreaPager.setLoadingVisible(false);
                break;
            case 5: {
                // Fewer than 10 rows marks the list as having no more data. For example, with 7
                // rows the check 7 < 10 passes noMore = true.
                starAreaPager.listView.updateEmptyState(false,
                        starAreaPager.listView.getCount() < 10);
                break;
            }
            default:
                break;
        }
    }
}
