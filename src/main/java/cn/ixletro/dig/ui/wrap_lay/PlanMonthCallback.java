/*
 * Handles the month-list request of a full reload. On success it stores the PlanTime on
 * PlanListLay, gives its sys_time to the adapter, sorts the month list in ascending order and
 * starts the current month's load, while an empty PlanTime clears the list. context must be an
 * Activity, because every result is dropped once that Activity is finishing.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.SocialPlan;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.Collections;
import java.util.List;

class PlanMonthCallback implements DataListener  {
    final PlanListLay planLay;
    PlanMonthCallback(PlanListLay planLay) {
        this.planLay = planLay;
    }
    @Override
    public void onStart() {
        // The footer is hidden only while there are no rows yet.
        if (planLay.isEmpty()) {
            planLay.planAdapter.setFootVisible(false);
        }
    }
    @Override
    public void onFail(DataFail dataFail) {
        if (((Activity) planLay.context).isFinishing()) {
            return ;
        }
        Result.toastMsgByErrorCode(dataFail);
        // On failure the rows already shown stay, and an empty list switches to its empty state.
        planLay.loadNextPage();
    }

    @Override
    public void onSuccess(DataSuccess dataSuccess) {
        if (((Activity) planLay.context).isFinishing()) {
            return ;
        }

        if (dataSuccess.data != null && dataSuccess.data instanceof SocialPlan.PlanTime) {
            planLay.planTime = (SocialPlan.PlanTime) dataSuccess.data;

            if (planLay.planTime.isEmpty()) {
                planLay.setData((List) null, (DataSuccess) null);
            } else {
                planLay.planAdapter.setStartTime(planLay.planTime.sys_time);
                if (planLay.planTime.list != null && !planLay.planTime.list.isEmpty()) {
                    // The next-month step in RecentMonthCallback, currentMonthIndex + 1, relies on
                    // this ascending order.
                    Collections.sort(planLay.planTime.list); // planYear/Month list should be sort first
                }
                planLay.getPlanForRecent();
            }
        } else if (planLay.planTime == null || planLay.planTime.isEmpty()) {
            // Data of any other type keeps an earlier non-empty planTime and its rows; the list is
            // cleared only when planTime is missing or empty.
            planLay.setData((List) null, (DataSuccess) null);
        }
    }
}
