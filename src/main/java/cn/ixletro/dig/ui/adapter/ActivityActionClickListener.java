/*
 * Handles taps on an activity row's action button by reading the ActivityObj stored in the tapped
 * view's tag and choosing one destination. The checks run in a fixed order: expired items open the
 * reward list, joined items only show a no-repeat message, show-only items open the detail page,
 * and all others open the join page.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ActivityObj;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.util.UiHelper;

class ActivityActionClickListener implements View.OnClickListener {
    final ActivityViewHolder holder;

    ActivityActionClickListener(ActivityViewHolder vh) {
        holder = vh;
    }

    @Override
    public void onClick(View view) {
        Object tagObj = view.getTag();
        // A view without an ActivityObj tag is ignored; ActivityViewHolder sets this tag on the
        // action layout in bindData.
        if (tagObj == null || !(tagObj instanceof ActivityObj)) {
            return;
        }

        ActivityObj objData = (ActivityObj) tagObj;

        if (objData.isExpired()) {
            ActivityRouter.getInstance().openRewardList((Activity) holder.adapter.context, objData.id);
            return;
        }

        if (objData.isJoined()) {
            UiHelper.showMessageRes(R.string.not_to_repeat);
            return;
        }

        if (objData.isOnlyShow()) {
            ActivityRouter.getInstance().openCampaignDetail((Activity) holder.adapter.context, objData.id);
        }
        else {
            ActivityRouter.getInstance().openCampaignJoin((Activity) holder.adapter.context, objData.id);
        }
    }
}
