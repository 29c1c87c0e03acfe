/*
 * Handles the recommend header's refresh tap by reloading themes with firstLoad set to false.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class RecommendRefreshClickListener implements View.OnClickListener {
	final RecommendThemeLay owner;

	RecommendRefreshClickListener(RecommendThemeLay owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.reloadTheme();
	}
}
