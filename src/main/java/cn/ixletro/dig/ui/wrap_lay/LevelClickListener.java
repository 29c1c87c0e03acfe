package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * The level label of the user tab opens the level rules.
 */
class LevelClickListener implements View.OnClickListener {
	final MainTabUserLay owner;

	LevelClickListener(MainTabUserLay owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ActivityRouter.getInstance().openLebaRule2(owner.hostActivity);
	}
}
