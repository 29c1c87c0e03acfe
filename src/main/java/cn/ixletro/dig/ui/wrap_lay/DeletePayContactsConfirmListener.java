/*
 * Runs when the user confirms deleting a pay contact: it sends the delete request and lets the
 * result callback update the layout; cancel and toggle do nothing.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.PayContacts;
import cn.ixletro.dig.logic.api.PerformOrderApi;
import cn.ixletro.dig.util.StateCallback;

class DeletePayContactsConfirmListener implements StateCallback {

	final PayContactsLay lay;
	final PayContacts contacts;

	DeletePayContactsConfirmListener(PayContactsLay lay, PayContacts contacts) {
		this.lay = lay;
		this.contacts = contacts;
	}

	@Override
	public void onConfirm() {
		// Created on first use and kept on the layout, so later deletions reuse one API object.
		if (lay.payContactsLogic == null) {
			lay.payContactsLogic = new PerformOrderApi();
		}
		lay.payContactsLogic.deleteContacts(contacts, new PayContactsDeleteResultCallback(this));
	}

	@Override
	public void onCancel() {}

	@Override
	public void onToggle(boolean checked) {}
}
