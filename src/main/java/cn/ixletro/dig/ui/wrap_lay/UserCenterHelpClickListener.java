/*
 * Opens a fixed help web page in the owner's activity. The page title is the localized help menu
 * string, so it matches the menu row.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.router.ActivityRouter;

class UserCenterHelpClickListener implements View.OnClickListener {
	final UserCenterLay owner;

	UserCenterHelpClickListener(UserCenterLay owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ActivityRouter.getInstance().openWeb(
				owner.activity,
				"http://app.example/Help.html",
				owner.activity.getString(R.string.user_menu_title_help));
	}
}
