/*
 * Shows a topic's plans as a list built month by month. refresh(true) asks the repo for the month
 * list through PlanMonthCallback, then loads the current month and, when that month has no
 * upcoming plan, the following month through RecentMonthCallback and RecentMonthNextCallback.
 * onPlansLoaded puts a recent-plan row and month headers in front of the plans and replaces the
 * data. refresh(false) pages further by loading one earlier month and adding it through
 * RecentPlanCallback. planTime, currentMonthIndex and monthList are state shared with these
 * callbacks, so paging needs a completed full load first.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialPlan;
import cn.ixletro.dig.logic.api.SocialLogic;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.adapter.PlanAdapter;
import cn.ixletro.dig.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题的计划列表，按月份分段加载，支持下拉刷新和上滑加载更多
 */
public class PlanListLay extends ListViewFriendly {
    Context context;
    PlanAdapter planAdapter;
    private SocialLogic planRepo; // repo of SocialPlan
    SocialPlan.PlanTime planTime; // plan time reference
    private String themeId;// 当前话题id
    /**
     * Index into planTime.list of the month being shown; a value of -1 from getCurMonthIndex means
     * there is no such month.
     */
    int currentMonthIndex;
    private List<Long> monthList = new ArrayList<Long>(); // 当前月份之前6个月的月份列表

    public PlanListLay(Context context) {
        super(context);
        init(context);
    }

    // 从列表末尾找第一个晚于系统时间的计划
    SocialPlan findFuturePlan(List<SocialPlan> planList) {
        if (planList == null) {
            return null;
        }
        // Lists arrive sorted latest first, so scanning from the end finds the future plan closest
        // to sys_time: times 50, 40, 30, 20 with sys_time 35 return the plan at 40. This needs
        // planTime to be set.
        for (int index = planList.size() - 1; index >= 0; index--) {
            SocialPlan plan = planList.get(index);
            if (plan != null && plan.getTimeForCompare() > planTime.sys_time) {
                return plan;
            }
        }
        return null;
    }

    // 加载millis所在月份的计划列表
    void loadPlansAt(long millis, boolean showRetry, PlanLoadListener listener) {
        ensureRepo();
        // The repo call works in seconds, and both formatted strings are taken from the same
        // moment in that month.
        int seconds = (int) (millis / 1000L);
        String monthBegin = TimeUtils.formatYear(seconds);
        String monthEnd = TimeUtils.formatMonth(seconds);
        // showRetry decides what a failure shows: the retry state when paging, or only the empty
        // check during a full load.
        planRepo.loadStarTravelList(themeId, monthBegin, monthEnd, new PlanResultCallback(this, listener, showRetry));
    }

    void onPlansLoaded(List<SocialPlan> planList, List<SocialPlan> nextPlanList, SocialPlan recentPlan) {
        // All three being null means there is no usable result, so the list is replaced with
        // nothing and shows as empty.
        if (planList == null && nextPlanList == null && recentPlan == null) {
            updateData(null, false, true, true);
        } else {
            resetViewState();
            List<SocialPlan> plans = new ArrayList<SocialPlan>();
            // Row order is the recent plan first, then the later month with its header, then the
            // current month with its header.
            if (recentPlan != null) {
                plans.add(SocialPlan.buildRecentPlan(recentPlan));
            }
            prependMonthPlans(plans, nextPlanList);
            prependMonthPlans(plans, planList);
            // Paging reads monthList, which is rebuilt only here, after a full load.
            monthList = planTime.getPre6MonthList(currentMonthIndex);
            updateData(plans, false, false, true);
        }
        // The scroll adjustment runs for both empty and filled results.
        if (refreshAdjustListener != null && refreshAdjustListener.shouldAdjust()) {
            scrollToPosition(refreshAdjustListener.getAdjustPosition());
        }
    }

    private void init(Context context) {
        this.context = context;
        setRefreshListener(new PlanListActionListener(this), 0);
        getListViewInner().setTipsNoMore(R.string.tips_theme_no_plan);
        setErrorViewClickListner(new ErrorRetryClickListener3(this));// 重新加载
        planAdapter = new PlanAdapter(this.context, true);
        planAdapter.setFooterEnabled(true);
        // The footer stays hidden until updateData runs for the first time.
        planAdapter.setFootVisible(false);
        setAdapter(planAdapter);
    }
    /**
     * Drops the loading, empty or error state of the rows, so a new full load shows as content.
     */
    final void resetViewState() {
        planAdapter.showContent();
    }

    private void ensureRepo() {
        if (planRepo == null) {
            planRepo = new SocialLogic();
        }
    }

    final void loadNextPage() {
        // Only an empty list changes; when rows are already shown, a failed load leaves them as
        // they are.
        if (isEmpty()) {
            updateEmptyState(false, true);
        }
    }
    /**
     * 上滑加载：找到比列表中最后一个计划更早的月份并加载其计划
     */
    private void getDateForNext() {
        if (isEmpty()) {
            return ;
        }
        // Paging continues from the last row; if that row is a header, the recent row or anything
        // else whose viewType is not 0, paging ends.
        SocialPlan lastPlan = (SocialPlan) planAdapter.getItems().get(planAdapter.getCount() - 1);
        if (lastPlan == null || lastPlan.viewType != 0 || monthList == null || monthList.isEmpty()) {
            updateData(null, true, true, true);
            return ;
        }
        int listSize = monthList.size();
        long lastPlanTime = TimeUtils.getMonthStartMillis(lastPlan.xmonth);
        // Stays 0 when no month is earlier, and that ends paging below.
        long millis = 0l;
        // 从最近到最远，找到早于最后一个计划的月份
        for (int index = listSize - 1 ; index >= 0; index--) {
            // Scanning from the end, month starts 100, 200 and 300 with a last plan in month 300
            // skip 300 and load 200.
            long monthMillis = TimeUtils.getMonthStartMillis(monthList.get(index));
            if (monthMillis < lastPlanTime) {
                millis = monthMillis;
                break;
            }
        }
        if (millis > 0) {
            loadPlansAt(millis, true, new RecentPlanCallback(this));
        } else {
            updateData(null, true, true, true);// 没有更多的计划了
        }
    }
    // 获取计划月份列表
    private void getMonthAndPlanList() {
        ensureRepo();
        planRepo.loadStarTravelMonths(themeId, new PlanMonthCallback(this));
    }
    // 获取当前计划月份的计划列表
    final void getPlanForRecent() {
        currentMonthIndex = planTime.getCurMonthIndex();
        if (currentMonthIndex == -1) { // 没有当前计划月份
            // When there is no current month, the list is cleared with no data.
            setData((List) null, (DataSuccess) null);
            return ;
        }
        loadPlansAt(planTime.list.get(currentMonthIndex), false, new RecentMonthCallback(this));
    }

    /**
     * 定位到第一个item，pos为0且已不在顶部时不重复定位
     */
    public void scrollToPosition(final int pos) {
        // pos is the pixel offset for list position 1; with pos 0, a list that is already scrolled
        // past the top stays where it is.
        if (pos == 0 && getListViewInner().getFirstVisiblePosition() >= 1) {
            return ;
        }
        getListViewInner().setSelectionFromTop(1, pos);
    }

    public void prependMonthPlans(List<SocialPlan> planList1, List<SocialPlan> planList2ToPrepend) {
        if (planList1 == null || planList2ToPrepend == null || planList2ToPrepend.isEmpty()) {
            return ;
        }
        // The header uses the xmonth of the first plan in the given list, and both the header and
        // the plans are added to the end of planList1.
        SocialPlan monthTag = SocialPlan.buildYearMonthPlan(planList2ToPrepend.get(0).xmonth);
        planList1.add(monthTag);
        planList1.addAll(planList2ToPrepend);
    }
    @Override
    public void updateData(List<?> newData, boolean append, boolean hasEmpty, boolean forceShowFooter) {
        // Every update shows the footer, which init hides and PlanMonthCallback.onStart hides
        // again while the list is empty.
        planAdapter.setFootVisible(true);
        super.updateData(newData, append, hasEmpty, forceShowFooter);
    }
    // pull up/down
    public void refresh(boolean up2down) {
        if (up2down) {
            getMonthAndPlanList();
        } else {
            getDateForNext();
        }
    }
    private RefreshAdjustListener refreshAdjustListener;
    public void setOnRefreshAdjustListener(RefreshAdjustListener refreshAdjustListener) {
        this.refreshAdjustListener = refreshAdjustListener;
    }
    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }
}
