/*
 * Opens the add-attention-theme page when the recommend header's help area is tapped, using the
 * owning layout's activity.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class RecommendHelpClickListener implements View.OnClickListener {
	final RecommendThemeLay owner;

	RecommendHelpClickListener(RecommendThemeLay owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ActivityRouter.getInstance().openAddAttentionTheme(owner.activity);
	}
}
