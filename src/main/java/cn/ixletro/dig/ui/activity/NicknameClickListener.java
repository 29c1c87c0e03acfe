/*
 * Click listener bound to one SocialPostDetailActivity. It sends every tap through the
 * ActivityRouter singleton to openLebaRule2, passing only the activity.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * 点击段位打开等级规则页
 */
class NicknameClickListener implements View.OnClickListener {
	final SocialPostDetailActivity activity;

	NicknameClickListener(SocialPostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityRouter.getInstance().openLebaRule2(activity);
	}
}
