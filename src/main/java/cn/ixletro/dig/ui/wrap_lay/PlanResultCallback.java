/*
 * Completes one month's plan request. It sorts the returned plans latest first with
 * PlanTimeComparator and passes them, or null when there is no data, to the PlanLoadListener the
 * caller chose. A failure shows a toast and then the retry state when showRetry is set, or
 * otherwise only the empty check.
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

class PlanResultCallback implements DataListener {
    final PlanListLay planLay;
    final PlanLoadListener callback;
    final boolean showRetry;
    PlanResultCallback(PlanListLay planLay, PlanLoadListener callback, boolean showRetry) {
        this.planLay = planLay;
        this.callback = callback;
        this.showRetry = showRetry;
    }

    @Override
    public void onStart() {
    }
    @Override
    public void onFail(DataFail dataFail) {
        if (((Activity) planLay.context).isFinishing()) {
            return ;
        }
        Result.toastMsgByErrorCode(dataFail);
        if (showRetry) {
            planLay.updateEmptyState(true, true);
        } else {
            planLay.loadNextPage();
        }
    }
    @Override
    public void onSuccess(DataSuccess dataSuccess) {
        // Without a listener the result is dropped, because only the listener decides where the
        // plans go.
        if (((Activity) planLay.context).isFinishing() || callback == null) {
            return ;
        }

        List<SocialPlan> planList = null;
        if (dataSuccess.data != null) {
            // The data is cast without a check, so the repo must deliver a List of SocialPlan
            // here.
            planList = (List<SocialPlan>) dataSuccess.data;
            // 当月计划列表，按照计划时间降序排列
            if (planList != null && !planList.isEmpty()) {
                Collections.sort(planList, new PlanTimeComparator(this));
            }
        }
        callback.onPlansLoaded(planList);
    }
}
