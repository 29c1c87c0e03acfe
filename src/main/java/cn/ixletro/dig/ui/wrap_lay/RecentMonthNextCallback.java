/*
 * Second step of a full reload: it shows the current month's plans together with the following
 * month's, taking the recent plan only from the following month, which may give none. If this load
 * returns null, the current month's plans are not shown either.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.SocialPlan;

import java.util.List;

class RecentMonthNextCallback implements PlanLoadListener {
    final RecentMonthCallback callback;
    final List planList1;
    RecentMonthNextCallback(RecentMonthCallback callback, List planList1) {
        this.callback = callback;
        this.planList1 = planList1;// 第一个月的plan列表
    }

    @Override
    public void onPlansLoaded(List<SocialPlan> planListCur) {
        if (planListCur != null) {
            SocialPlan futurePlan = callback.planLay.findFuturePlan(planListCur);
            callback.planLay.onPlansLoaded(planList1, planListCur, futurePlan);
        } else {
            callback.planLay.loadNextPage();
        }
    }
}
