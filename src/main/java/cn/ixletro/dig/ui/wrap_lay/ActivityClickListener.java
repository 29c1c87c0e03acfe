/*
 * Click handler for one ActivityObj on a CardItemView: a click opens that item's campaign detail
 * through ActivityRouter, using the card's context cast to Activity.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.ActivityObj;
import cn.ixletro.dig.logic.router.ActivityRouter;

class ActivityClickListener implements View.OnClickListener {
    final CardItemView owner;

    final ActivityObj item;

    ActivityClickListener(CardItemView owner, ActivityObj item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View arg0) {
        ActivityRouter.getInstance().openCampaignDetail((Activity) owner.context, item.id);
    }
}
