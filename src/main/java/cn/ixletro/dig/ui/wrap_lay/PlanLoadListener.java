package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.SocialPlan;

import java.util.List;

interface PlanLoadListener {
    /**
     * planList is null when there is no data. A non-empty list is sorted latest first.
     */
    public void onPlansLoaded(List<SocialPlan> planList);
}
