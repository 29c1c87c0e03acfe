/*
 * Click handler that sends a tap to the add-contacts screen through the shared router.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class AddPayContactsClickListener implements View.OnClickListener {

	/**
	 * Only the layout's context is read, at click time.
	 */
	final PayContactsLay lay;

	AddPayContactsClickListener(PayContactsLay lay) {
		this.lay = lay;
	}

	@Override
	public void onClick(View v) {
		// The search button opens the add-contacts screen.
		ActivityRouter.getInstance().openAddPayContacts(lay.context);
	}
}
