/*
 * Opens the login page with no extra arguments when the bottom bar's login label is tapped.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.os.Bundle;
import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class UserCenterLoginClickListener implements View.OnClickListener {
	final UserCenterLay owner;

	UserCenterLoginClickListener(UserCenterLay owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ActivityRouter.getInstance().openLogin((Bundle) null);
	}
}
