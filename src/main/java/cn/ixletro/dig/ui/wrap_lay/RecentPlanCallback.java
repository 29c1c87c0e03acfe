/*
 * Adds one earlier month to the list during paging.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.SocialPlan;

import java.util.ArrayList;
import java.util.List;

class RecentPlanCallback implements PlanLoadListener {
    final PlanListLay planLay;
    RecentPlanCallback(PlanListLay planLay) {
        this.planLay = planLay;
    }
    @Override
    public void onPlansLoaded(List<SocialPlan> planList) {
        // When no plans come back, the update carries no data and has hasEmpty set.
        if (planList == null || planList.isEmpty()) {
            planLay.updateData(null, true, true, true);
            return ;
        }
        List<SocialPlan> plans = new ArrayList<SocialPlan>();
        // The new list is the current rows plus a month header and the new plans, passed to
        // updateData with append set.
        plans.addAll(planLay.planAdapter.getItems());
        planLay.prependMonthPlans(plans, planList);
        planLay.updateData(plans, true, false, true);
    }
}
