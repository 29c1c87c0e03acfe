/*
 * Opens the personal page of the user bound to a row when its profile area is tapped; rows without
 * a bound UserOper ignore the tap.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.UserOper;
import cn.ixletro.dig.logic.router.ActivityRouter;

class UserClickListener2 implements View.OnClickListener {

	final UserOperHolder holder;

	UserClickListener2(UserOperHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		UserOper userOper = holder.getUserOper();
		if (userOper != null) {
			ActivityRouter.getInstance().openPersonal((Activity) holder.adapter.context, userOper.userId);
		}
	}

}
