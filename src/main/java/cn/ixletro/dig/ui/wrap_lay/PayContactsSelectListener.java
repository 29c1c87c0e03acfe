/*
 * Handles a tap on a contact row by layout type: type 3 asks to confirm deletion, type 2 selects
 * the contact, and other types ignore the tap.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.PayContacts;

class PayContactsSelectListener implements View.OnClickListener {

	final PayContactsLay lay;
	final PayContacts contacts;

	PayContactsSelectListener(PayContactsLay lay, PayContacts contacts) {
		this.lay = lay;
		this.contacts = contacts;
	}

	@Override
	public void onClick(View v) {
		if (3 == lay.layType) {
			lay.showDeleteConfirm(contacts);
		} else if (2 == lay.layType) {
			lay.selectContacts(contacts);
		}
	}
}
