/*
 * Opens the bind-phone page through the router when the user-center row it is attached to is
 * tapped; the call takes no activity argument.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class UserCenterActionClickListener implements View.OnClickListener {
	final UserCenterLay owner;

	UserCenterActionClickListener(UserCenterLay owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ActivityRouter.getInstance().openBindPhone();
	}
}
