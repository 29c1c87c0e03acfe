/*
 * Meeting tab screen with a reserve bar above a shared area holding three views: a rank list, a
 * name-search result list and an empty-state view. A one-time guide overlay sits on top until it
 * is dismissed. showIntro loads the rank list while it is visible and loads the user's reservation
 * state. A search stores the keyword, and requestRank pages results into listView through
 * MeetingLoadCallback, which calls back updateListState. The outer layout gets showEmpty(true)
 * whenever the search views take over and showEmpty(false) when the rank list is shown again.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.MeetingManager;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.ui.adapter.ReservationAdapter;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.UiHelper;

public class MeetingTabView extends RelativeLayout implements View.OnClickListener, ReserveInputListener {
  Activity activity;
  /**
   * Kept GONE while the guide shows; GuideDismissClick makes it visible.
   */
  LinearLayout contentLay;

  /**
   * 排名
   */
  private RankListView rankList;

  private LinearLayout headerLay;
  /**
   * 预约名字搜索框
   */
  private ReserveInputBar reserveBar;

  ListViewFriendly listView;
  private ReservationAdapter adapter;
  private ReserveHintView emptyView;

  /**
   * Last keyword passed to onSearch. requestRank does nothing while it is empty, so paging and
   * retry always reuse this value.
   */
  private String keyword;
  private MeetingManager rankRequest;//排名请求
  private MainTabMeetingLay outerLay;

  public MeetingTabView(Context context) {
    super(context);
    initView(context);
  }

  private void initView(Context context) {
    activity = (Activity) context;

    setBackgroundColor(Color.WHITE);
    initLayout();
    initGuideView();
  }

  /**
   * 更新列表状态（空状态还是列表状态）
   */
  void updateListState(boolean empty, boolean emptyWithSearch) {
    // The outer layout receives true on every call, whether or not the result is empty.
    if (outerLay != null) {
      outerLay.showEmpty(true);
    }

    rankList.setVisibility(View.GONE);
    // Example: (false, false) at the start of a search shows listView. (true, false) after an
    // empty result shows the reserved-state hint with the keyword. If both were true,
    // showErrorState runs last.
    if (!empty && !emptyWithSearch) {
      listView.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.GONE);
    } else {
      listView.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);

      if (empty) {
        emptyView.showReservedState(keyword);
      }

      if (emptyWithSearch) {
        emptyView.showErrorState(keyword);
      }
    }
    // The reserve bar is switched to its no-reserve look in every case.
    reserveBar.showNoReserve();
  }

  final void setReserveBtnVisible(boolean visible) {
    reserveBar.setMyReserveBtnVisible(visible);
  }

  private void initLayout() {
    contentLay = new LinearLayout(activity);
    contentLay.setOrientation(LinearLayout.VERTICAL);
    contentLay.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
    // Top padding equals the title bar height, so content begins below it.
    contentLay.setPadding(0, getResources().getDimensionPixelSize(R.dimen.titlebar_height), 0, 0);
    addView(contentLay);

    //顶部预约条
    reserveBar = new ReserveInputBar(activity);
    reserveBar.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    reserveBar.setOnTopClickListener(this);
    reserveBar.setMyReserveBtnVisible(false);
    contentLay.addView(reserveBar);


    RelativeLayout contentContainer = new RelativeLayout(activity);
    contentContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
    contentLay.addView(contentContainer);

    //排名列表
    rankList = new RankListContainer(this, activity);
    rankList.setOuterTopLay(reserveBar);
    rankList.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
    contentContainer.addView(rankList);

    //搜索列表
    initListView();
    contentContainer.addView(listView);

    //无结果
    emptyView = new ReserveHintView(activity);
    emptyView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
    contentContainer.addView(emptyView);
    emptyView.setVisibility(GONE);

    listView.setVisibility(View.GONE);
    // Uses the same setting that initGuideView checks, so at start exactly one of the content and
    // the guide is shown.
    contentLay.setVisibility(AppSettings.isSkipped("guide_meeting_reserve") ? View.VISIBLE : View.GONE);
  }

  /**
   * Called by the rank list container when it is built, to append a 35dp grey tip row. Clicking
   * the row opens the reserve rank page.
   */
  final View createFooterView() {
    LinearLayout bottomLay = new LinearLayout(activity);
    bottomLay.setLayoutParams(new AbsListView.LayoutParams(-1, UiHelper.dpToPx(activity, 35)));
    bottomLay.setOrientation(LinearLayout.HORIZONTAL);
    bottomLay.setGravity(Gravity.CENTER);
    bottomLay.setBackgroundColor(0xFFF7F7F7);

    TextView tips = new PatchedTextView(activity);
    tips.setSingleLine(true);
    tips.setEllipsize(TextUtils.TruncateAt.END);
    tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    tips.setTextColor(0xFFAAAAAA);
    tips.setText(R.string.gun_foot);
    bottomLay.addView(tips);

    bottomLay.setOnClickListener(new MeetingHeaderClick(this));
    return bottomLay;
  }

  @Override
  public void onClick(View v) {
    // Only the refresh id triggers a reload; clicks on any other view id are ignored.
    switch (v.getId()) {
      case R.id.refresh:
        onReload();
        break;
    }
  }

  private void getRankData() {
    // Views are switched to the rank state before the request is sent.
    showRankLoading();
    rankList.refreshRankList();
  }

  final void openMeetingPage() {
    ActivityRouter.getInstance().openMeetingReserveRank(activity);
  }

  private void initListView() {
    listView = new ListViewFriendly(activity);
    listView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
    listView.setRefreshListener(new RankListListener(this), 0);
    listView.getListViewInner().setTipsNoMore(R.string.tip_no_more_meeting);
    listView.setErrorViewClickListner(new RetryLoadClick(this));

    adapter = new ReservationAdapter(activity);
    adapter.setDisplayFlags(false, false);
    listView.setAdapter(adapter);
  }

  private void initGuideView() {
    //指导页
    if (!AppSettings.isSkipped("guide_meeting_reserve")) {
      View view = LayoutInflater.from(activity).inflate(R.layout.guide_meeting, null, false);
      view.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
      addView(view);

      headerLay = (LinearLayout) view.findViewById(R.id.guide_header_lay);
      View headerBg = view.findViewById(R.id.guide_header_bg);
      UiHelper.setTouchCallback(headerLay, new PressFeedbackListener(this, headerBg));
      headerLay.setOnClickListener(new GuideDismissClick(this, view));
    }
  }

  private void ensureRankRequest() {
    // Created on first use and then shared by the name search and the reservation-state request.
    if (rankRequest == null) {
      rankRequest = new MeetingManager();
    }
  }

  private void onReload() {
    getRankData();
  }

  /**
   * 显示排名列表数据加载的UI状态
   */
  private void showRankLoading() {
    // Rank mode: the outer layout gets false, only the rank list is visible, and the search input
    // is cleared.
    if (outerLay != null) {
      outerLay.showEmpty(false);
    }
    rankList.setVisibility(View.VISIBLE);
    listView.setVisibility(View.GONE);
    emptyView.setVisibility(View.GONE);

    // The count comes from the rank list's own request object, which it creates if needed.
    reserveBar.setReserveCount(rankList.getActualTotalCount());
    reserveBar.clearInput();
  }

  public void setContentBottomPadding(int bottomPadding) {
    if (headerLay != null) {
      // Keeps the title bar height as the top padding while changing only the bottom.
      headerLay.setPadding(0, getResources().getDimensionPixelSize(R.dimen.titlebar_height), 0, bottomPadding);
    }
    if (listView != null) {
      listView.getListViewInner().setFooterPadding(0, bottomPadding);
    }
    if (rankList != null) {
      rankList.setContentBottomPadding(bottomPadding);
    }
  }

  @Override
  public void onSearch(String keyword) {
    this.keyword = keyword;

    // The keyword is stored before this check, so an empty search also stops later paging in
    // requestRank.
    if (TextUtils.isEmpty(keyword)) {
      UiHelper.showMessageRes(R.string.err_no_keyword);
    } else {
      requestRank(true);
    }
  }

  //region Public method
  public void applyFilter(String userId, boolean reserved) {
    // Only true shows the my-reservation button; false leaves it as it was.
    if (reserved) {
      setReserveBtnVisible(true);
    }

    if (rankList != null) {
      rankList.applyFilter(userId, reserved);
    }
    if (adapter != null) {
      adapter.setReserved(userId, reserved);
    }
  }

  public void requestRank(boolean refresh) {
    if (!TextUtils.isEmpty(keyword)) {
      UiHelper.hideKeyboard(activity, this);//隐藏键盘

      ensureRankRequest();
      // A refresh passes 2 as the first argument and paging passes 1. The callback clears the list
      // only when refresh is true.
      int current = refresh ? 2 : 1;
      rankRequest.loadStarReservationsByName(current, keyword, new MeetingLoadCallback(this, refresh));
    }
  }
  //endregion

  public boolean isRankHidden() {
    return rankList.getVisibility() != View.VISIBLE;
  }

  public void loadReserveState() {
    // Logged-out users get the button hidden without any request being made.
    if (!UserSession.getInstance().isLoggedIn()) {
      setReserveBtnVisible(false);
    } else {
      ensureRankRequest();
      rankRequest.loadMyStarReservations(2, new ReserveStateCallback(this));
    }
  }

  public void showIntro() {
    UiHelper.showImageOverlay(activity, "guide_meeting_intro", R.drawable.guide_meeting_intro);

    //加载排名列表
    if (!isRankHidden()) {
      getRankData();
    }

    //加载用户预约状态
    loadReserveState();
  }

  @Override
  public void onReserveClick() {
    ActivityRouter.getInstance().openMeetingReserveMine(activity);
  }

  @Override
  public void onHeaderClick() {
    // The header opens the rank page only while the rank list is showing.
    if (!isRankHidden()) {
      openMeetingPage();
    }
  }

  public void setOuterLay(MainTabMeetingLay outerLay) {
    this.outerLay = outerLay;
  }
}
