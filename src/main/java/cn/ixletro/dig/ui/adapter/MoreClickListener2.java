/*
 * Opens the rule screen through ActivityRouter when a user row's score view is tapped, using the
 * adapter's context as the Activity.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class MoreClickListener2 implements View.OnClickListener {

	final UserOperHolder holder;

	MoreClickListener2(UserOperHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		ActivityRouter.getInstance().openLebaRule2((Activity) holder.adapter.context);
	}

}
