/*
 * Forwards any click on the view it is attached to into the container's onAgreeClick, and keeps no
 * state of its own.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class AgreeUserClickListener implements View.OnClickListener {
	final AgreeUserContainerLay container;

	AgreeUserClickListener(AgreeUserContainerLay container) {
		super();
		this.container = container;
	}

	@Override
	public void onClick(View v) {
		container.onAgreeClick();
	}
}
