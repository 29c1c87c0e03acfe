/*
 * Turns head state changes of one theme tab's list into calls on the activity for that tabIndex.
 * State 1 loads with the flag true, state 2 loads with it false, and state 5 updates the load-more
 * state; other states are ignored.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.OnRefreshListener;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

class ThemeListCallback implements OnRefreshListener {

    /**
     * 外部访问
     */
    final MyThemeListActivity activity;

    /**
     * 索引
     */
    final int tabIndex;

    /**
     * 外部访问
     */
    final ListViewFriendly listView;

    /**
     * 构造
     */
    ThemeListCallback(MyThemeListActivity activity, int tabIndex, ListViewFriendly listView) {
        this.activity = activity;
        this.tabIndex = tabIndex;
        this.listView = listView;
    }

    @Override
    public void onHeadStateChanged(int state) {
        switch (state) {
            case 1:
                activity.loadThemes(tabIndex, true);
                break;

            case 2:
                activity.loadThemes(tabIndex, false);
                break;

            case 5:
                // With fewer than 10 items the list is marked as having no more. For example, 7
                // items call updateEmptyState(false, true) and 12 items call
                // updateEmptyState(false, false).
                boolean canLoadMore = listView.getCount() >= 10;
                listView.updateEmptyState(false, !canLoadMore);
                break;

            default:
                break;
        }
    }
}
