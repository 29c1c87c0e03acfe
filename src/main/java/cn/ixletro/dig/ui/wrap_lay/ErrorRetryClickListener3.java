/*
 * Retry handler for the plan list's error view: a click reloads everything, starting from the
 * month list, through refresh(true).
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class ErrorRetryClickListener3 implements View.OnClickListener {
    final PlanListLay planLay;
    ErrorRetryClickListener3(PlanListLay planLay) {
        this.planLay = planLay;
    }
    @Override
    public void onClick(View v) {
        planLay.refresh(true);
    }
}
