package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * Add button of the theme tab; it opens theme selection.
 */
class BottomButtonClickListener implements View.OnClickListener {
	final MainTabThemeLay owner;

	BottomButtonClickListener(MainTabThemeLay owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ActivityRouter.getInstance().openChooseTheme(owner.activity);
	}
}
