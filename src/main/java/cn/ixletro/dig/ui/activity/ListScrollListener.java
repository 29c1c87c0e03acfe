/*
 * Fades the profile's middle title text and shows or hides the info panel as the personal list
 * scrolls. Both depend on the header view's top edge relative to the height of the user head
 * background.
 */
package cn.ixletro.dig.ui.activity;

import android.widget.AbsListView;

import cn.ixletro.dig.util.UiHelper;

class ListScrollListener implements AbsListView.OnScrollListener {

    /**
     * 外部访问
     */
    final PersonalActivity activity;

    /**
     * 构造
     */
    ListScrollListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (activity.headerView != null) {
            int distanceTop = activity.headerView.getTop();
            int headCount = activity.listView.getListViewInner().getHeaderViewsCount();

            float alpha = 1;
            // Example with headCount 2, firstVisibleItem 1, header top -30 and bgHeight 200. Since
            // -30 + 200 > 0, offset is 60, alpha is 1 - 60/200 = 0.7 and the panel is hidden. At
            // top -200 the sum reaches 0, so the panel shows and alpha stays 1.
            if (firstVisibleItem == (headCount - 1)) {
                if ((distanceTop + activity.userHead.getBgHeight()) <= 0) {
                    activity.setInfoPanelVisible(true);
                } else {
                    int offset = Math.abs(distanceTop) * 2;
                    alpha = 1 - (float) offset / activity.userHead.getBgHeight();
                    activity.setInfoPanelVisible(false);
                }
            } else if (firstVisibleItem < (headCount - 1)) {
                activity.setInfoPanelVisible(false);
            } else {
                activity.setInfoPanelVisible(true);
            }

            // 设置透明度
            UiHelper.setViewAlpha(activity.userInfoView.getMidTextView(), alpha);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
