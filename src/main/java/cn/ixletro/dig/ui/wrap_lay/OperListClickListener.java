/*
 * Forwards a tap to the layout's frontBtnClickListener, read at click time so it may be set or
 * changed after registration.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class OperListClickListener implements View.OnClickListener {

	final OperUserListLay lay;

	OperListClickListener(OperUserListLay lay) {
		this.lay = lay;
	}

	@Override
	public void onClick(View v) {
		if (lay.frontBtnClickListener != null) {
			lay.frontBtnClickListener.onClick(v);
		}
	}
}
