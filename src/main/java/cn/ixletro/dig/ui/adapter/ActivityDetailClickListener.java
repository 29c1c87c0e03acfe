/*
 * Opens the campaign detail page for the ActivityObj tagged on the tapped row, using the owning
 * adapter's context cast to Activity; taps on views without such a tag do nothing.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.ActivityObj;
import cn.ixletro.dig.logic.router.ActivityRouter;

class ActivityDetailClickListener implements View.OnClickListener {
    final ActivityViewHolder holder;

    ActivityDetailClickListener(ActivityViewHolder vh) {
        holder = vh;
    }

    @Override
    public void onClick(View view) {
        Object tagObj = view.getTag();
        if (tagObj != null && tagObj instanceof ActivityObj) {
            ActivityObj objData = (ActivityObj) tagObj;
            ActivityRouter.getInstance().openCampaignDetail((Activity) holder.adapter.context, objData.id);
        }
    }
}
