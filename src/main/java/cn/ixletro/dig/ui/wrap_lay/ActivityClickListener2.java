/*
 * Handles a tap on a campaign card by choosing one destination from the item's state and opening
 * it through the router. The host context is cast to Activity for each call.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.ActivityObj;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.util.UiHelper;

class ActivityClickListener2 implements View.OnClickListener {
	final CardItemView outer;
	final ActivityObj item;

	ActivityClickListener2(CardItemView outer, ActivityObj item) {
		this.outer = outer;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Expiry is checked first, so an expired item opens the reward list even if it is also
		// show-only or joined. Among live items, show-only is checked before joined.
		if (!item.isExpired()) {
			if (item.isOnlyShow()) {
				ActivityRouter.getInstance().openCampaignDetail(
						(Activity) outer.context, item.id);
			} else if (item.isJoined()) {
				UiHelper.showMessageRes(R.string.tips_prize_hint);
			} else {
				ActivityRouter.getInstance().openCampaignJoin(
						(Activity) outer.context, item.id);
			}
		} else {
			ActivityRouter.getInstance().openRewardList((Activity) outer.context, item.id);
		}
	}
}
