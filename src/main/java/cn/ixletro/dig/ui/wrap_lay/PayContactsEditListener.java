/*
 * Handles a tap on a contact's edit area by layout type: type 2 selects the contact, type 3 opens
 * the pay contacts screen for it, and any other type does nothing.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.PayContacts;
import cn.ixletro.dig.logic.router.ActivityRouter;

class PayContactsEditListener implements View.OnClickListener {

	final PayContactsLay lay;
	final PayContacts contacts;

	PayContactsEditListener(PayContactsLay lay, PayContacts contacts) {
		this.lay = lay;
		this.contacts = contacts;
	}

	@Override
	public void onClick(View v) {
		switch (lay.layType) {
		case 2:
			lay.selectContacts(contacts);
			break;
		case 3:
			ActivityRouter.getInstance().openPayContacts(lay.context, contacts);
			break;
		}
	}
}
