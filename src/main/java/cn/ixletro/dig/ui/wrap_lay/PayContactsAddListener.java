/*
 * A tap on add only asks the layout to refresh its type through refreshLayType.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class PayContactsAddListener implements View.OnClickListener {

	final PayContactsLay lay;

	PayContactsAddListener(PayContactsLay lay) {
		this.lay = lay;
	}

	@Override
	public void onClick(View v) {
		lay.refreshLayType();
	}
}
