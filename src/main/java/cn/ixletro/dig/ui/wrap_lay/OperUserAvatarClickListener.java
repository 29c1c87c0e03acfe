/*
 * Keeps the layout only for its context and the operation record only for the user id passed to
 * the personal page.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.UserOper;
import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * Opens the personal page of the operating user.
 */
class OperUserAvatarClickListener implements View.OnClickListener {

	final OperUserListLay lay;
	final UserOper oper;

	OperUserAvatarClickListener(OperUserListLay lay, UserOper oper) {
		this.lay = lay;
		this.oper = oper;
	}

	@Override
	public void onClick(View v) {
		ActivityRouter.getInstance().openPersonal(lay.context, oper.userId);
	}
}
