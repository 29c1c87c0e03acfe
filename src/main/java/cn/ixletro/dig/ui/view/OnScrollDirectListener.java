/*
 * Called from LoadMoreListView.onScroll with the direction, first visible item and list.
 */
package cn.ixletro.dig.ui.view;

public interface OnScrollDirectListener {
    public void onScrollDirection(boolean isScrollingUp, int scrollFirstVisibleItem, LoadMoreListView listView);
}
