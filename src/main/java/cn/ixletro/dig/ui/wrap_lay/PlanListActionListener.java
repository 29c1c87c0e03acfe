/*
 * Maps refresh header events from the list to PlanListLay. Event 1 reloads everything through
 * refresh(true), event 2 loads older plans through refresh(false), and event 5 updates the empty
 * state. Every other event is ignored.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.ui.view.OnRefreshListener;

class PlanListActionListener implements OnRefreshListener {
    final PlanListLay planLay;
    PlanListActionListener(PlanListLay planLay) {
        this.planLay = planLay;
    }
    @Override
    public void onHeadStateChanged(int event) {
        switch (event) {
            case 5:
                planLay.updateEmptyState(false, true);
                break;
            case 2:
                planLay.refresh(false);
                break;
            case 1:
                planLay.refresh(true);
                break;
            default:
                break;
        }
    }
}
