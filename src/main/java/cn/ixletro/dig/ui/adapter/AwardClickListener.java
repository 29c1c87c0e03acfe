/*
 * Opens a user's personal page when the avatar or name of an award row is clicked. It reads the
 * Award from the holder's avatar tag, not from the clicked view.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.ixletro.dig.data.model.Award;
import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * 奖励排名点击事件处理器
 */
class AwardClickListener implements View.OnClickListener {
	final AwardHolder holder;

	AwardClickListener(AwardHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// Both the avatar and the name layer use this listener, so both resolve to the award that
		// bindData stored on the avatar.
		Object data = holder.avatar.getTag();
		if (data == null || !(data instanceof Award)) return;

		Award award = (Award) data;
		// Rows without a user id do nothing.
		if (TextUtils.isEmpty(award.userId)) return;

		// 进入个人中心
		ActivityRouter.getInstance().openPersonal(
				(Activity) holder.adapter.context, award.userId);
	}
}
