package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

/**
 * Tapping the error view of the old attention tab reloads its feed from the first page.
 */
class ErrorViewClickListener2 implements View.OnClickListener {
	final MainTabAttentionLay owner;

	ErrorViewClickListener2(MainTabAttentionLay owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.loadFeed(true);
	}
}
