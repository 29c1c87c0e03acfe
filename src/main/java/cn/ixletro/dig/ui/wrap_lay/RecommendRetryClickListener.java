/*
 * Retry for the error view. It sets firstLoad back to true before requesting, so the retry is
 * treated as an initial load.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class RecommendRetryClickListener implements View.OnClickListener {
	final RecommendThemeLay owner;

	RecommendRetryClickListener(RecommendThemeLay owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.resetFirstLoad();
		owner.getRecommendThemeList();
	}
}
