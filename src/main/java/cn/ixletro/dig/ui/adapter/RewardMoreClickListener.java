/*
 * Opens the complete-info screen on any click of the action view, without reading the holder or
 * the bound reward.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class RewardMoreClickListener implements View.OnClickListener {
    final RewardHolder holder;

    RewardMoreClickListener(RewardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openCompleteInfo();
    }
}
