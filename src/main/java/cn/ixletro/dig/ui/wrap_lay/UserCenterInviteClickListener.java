/*
 * Forwards the invite row's tap to UserCenterLay.onInviteClick, which checks login and the invite
 * code.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class UserCenterInviteClickListener implements View.OnClickListener {
	final UserCenterLay owner;

	UserCenterInviteClickListener(UserCenterLay owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onInviteClick();
	}
}
