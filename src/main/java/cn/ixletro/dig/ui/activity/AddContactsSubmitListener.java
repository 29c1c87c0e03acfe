/*
 * Submit button handler: a click updates the contacts being edited when the activity has any, and
 * otherwise saves them as new contacts.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class AddContactsSubmitListener implements View.OnClickListener {
	
	final AddOrEditPayContactsActivity activity;
	AddContactsSubmitListener(AddOrEditPayContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.hasEditingContacts()) {
			activity.updateContacts();
		} else {
			activity.saveContacts();
		}
	}
}
