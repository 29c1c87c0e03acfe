/*
 * Retry on the failure page calls hideAll, which reloads the categories when none are held or
 * re-requests the selected category's list.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class CategoryRetryListener implements android.view.View.OnClickListener {

	CategoryRetryListener(CategoryTabLayout layout) {
		owner = layout;
	}

	@Override
	public void onClick(View view) {
		owner.hideAll();
	}

	final CategoryTabLayout owner;
}
