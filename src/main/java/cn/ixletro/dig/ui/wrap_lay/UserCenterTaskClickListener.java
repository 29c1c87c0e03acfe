/*
 * Opens the settings page in the owner's activity; UserCenterLay attaches it to the task menu row.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class UserCenterTaskClickListener implements View.OnClickListener {
	final UserCenterLay owner;

	UserCenterTaskClickListener(UserCenterLay owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ActivityRouter.getInstance().openSetting(owner.activity);
	}
}
