/*
 * Handles the current month during a full reload. If that month has an upcoming plan it is shown
 * at once; otherwise the next entry of the sorted month list is loaded, when there is one.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.SocialPlan;

import java.util.List;

class RecentMonthCallback implements PlanLoadListener {
    final PlanListLay planLay;
    RecentMonthCallback(PlanListLay planLay) {
        this.planLay = planLay;
    }
    @Override
    public void onPlansLoaded(List<SocialPlan> planList1) {
        if (planList1 != null) {
            SocialPlan futurePlan = planLay.findFuturePlan(planList1);
            if (futurePlan != null) {
                planLay.onPlansLoaded(planList1, null, futurePlan);
                return ;
            }
            // Example: with 3 months and currentMonthIndex 1, index 2 is loaded, while at index 2
            // the current month is shown alone.
            if (planLay.currentMonthIndex + 1 <= planLay.planTime.list.size() - 1) {
                planLay.loadPlansAt(planLay.planTime.list.get(planLay.currentMonthIndex + 1), false, new RecentMonthNextCallback(this, planList1));
            } else {
                planLay.onPlansLoaded(planList1, null, null);
            }
        } else {
            // A null result only updates the empty state.
            planLay.loadNextPage();
        }
    }
}
