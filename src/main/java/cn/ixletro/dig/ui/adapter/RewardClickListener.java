/*
 * Routes a reward row click: activity rewards open the campaign detail for the award id, and every
 * other reward goes to the score-award handler.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.MyRewardInfo;
import cn.ixletro.dig.logic.router.ActivityRouter;

class RewardClickListener implements View.OnClickListener {
    final RewardHolder holder;

    RewardClickListener(RewardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is the container, whose tag_ref bindData sets; the cast expects nothing
        // else to be stored under that key.
        MyRewardInfo data = (MyRewardInfo) v.getTag(R.id.tag_ref);
        if (data != null) {
            if (data.isAwardForActivity()) {
                ActivityRouter.getInstance().openCampaignDetail((Activity) holder.adapter.context, data.awardId);
            } else {
                ActivityRouter.getInstance().handleAwardScore((Activity) holder.adapter.context);
            }
        }
    }
}
