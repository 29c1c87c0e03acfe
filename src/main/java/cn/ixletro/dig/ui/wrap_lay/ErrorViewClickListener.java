/*
 * Error-view click handler that reloads the selected category's list with refresh, so the list is
 * cleared first.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class ErrorViewClickListener implements android.view.View.OnClickListener {

	ErrorViewClickListener(CategoryTabLayout layout) {
		owner = layout;
	}

	@Override
	public void onClick(View view) {
		CategoryTabLayout.reloadList(owner, true);
	}

	final CategoryTabLayout owner;
}
