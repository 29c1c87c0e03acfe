/*
 * Calls the router's award-score handler with the owner's activity. UserCenterLay attaches it to
 * the setting row, which stays hidden.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class UserCenterSettingClickListener implements View.OnClickListener {
	final UserCenterLay owner;

	UserCenterSettingClickListener(UserCenterLay owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ActivityRouter.getInstance().handleAwardScore(owner.activity);
	}
}
