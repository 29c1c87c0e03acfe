/*
 * Reservation rank list with a header panel for the leading entries. Its refresh listener, retry
 * click and public refresh all go through getRankList. getRankList creates a single MeetingManager
 * on first use and requests with the arguments 2 and 50, handled by RankDataCallback. The same
 * manager supplies getActualTotalCount, and topBar, set by the owner, is given that count after
 * each load.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.api.MeetingManager;
import cn.ixletro.dig.ui.adapter.ReservationAdapter;

/**
 * 带顶部容器的排名列表
 */

public class RankListView extends ListViewFriendly {
  Activity activity;

  ReservationAdapter adapter;
  /**
   * 顶部
   */
  ReserveInputBar topBar;
  /**
   * 内部顶部
   */
  TopReservationsView topPanel;

  private MeetingManager rankRequest;

  public RankListView(Context context) {
    super(context);
    init(context);
  }

  private void init(Context context) {
    activity = (Activity) context;

    setRefreshListener(new RankListStateListener(this), 1);
    getListViewInner().setTipsNoMore(R.string.tip_no_more_meeting);
    setErrorViewClickListner(new RankRetryClick(this));

    topPanel = new TopReservationsView(activity);
    addHeaderView(topPanel);

    adapter = new ReservationAdapter(activity);
    setAdapter(adapter);
  }

  //region 请求
  private void ensureRankRequest() {
    if (rankRequest == null) {
      rankRequest = new MeetingManager();
    }
  }

  final void getRankList() {
    ensureRankRequest();
    rankRequest.loadStarReservations(2, 50, new RankDataCallback(this));
  }
  //endregion

  //region Public method

  /**
   * 应用设置的过滤
   */
  public void applyFilter(String userId, boolean reserved) {
    // The adapter and the top panel are both updated, so a user's reservation state matches in the
    // rows and in the header.
    if (adapter != null) {
      adapter.setReserved(userId, reserved);
    }
    if (topPanel != null) {
      topPanel.updateReservation(userId, reserved);
    }
  }

  public void refreshRankList() {
    getRankList();
  }
  //endregion

  public int getActualTotalCount() {
    // Reading the count before any load creates the manager and returns its initial total.
    ensureRankRequest();
    return rankRequest.totalCount;
  }

  public void setContentBottomPadding(int bottomPadding) {
    getListViewInner().setFooterPadding(0, bottomPadding);
  }

  public void setOuterTopLay(ReserveInputBar reserveBar) {
    this.topBar = reserveBar;
  }
}
