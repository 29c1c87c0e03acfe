/*
 * Receives LoadMoreListView codes: 1 refresh, 2 load-next, 3/4 swipes, 5 timeout.
 */
package cn.ixletro.dig.ui.view;

public interface OnRefreshListener {

    void onHeadStateChanged(int refreshType);

}
